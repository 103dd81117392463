/*
 * The promoted games and the one chosen for the splash. The list (id|name|package|download URL)
 * and the more-games URL ship with the app as resources; init reads them, and the manager is
 * ready from then on. A game counts as installed when the package manager knows its package.
 */
package com.fenrilor.game.deathgun;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class AdManager {
	static final class Game {
		final int id;
		final String name, packageName, downloadUrl;

		Game(String[] fields) {
			id = Integer.parseInt(fields[0]);
			name = fields[1];
			packageName = fields[2];
			downloadUrl = fields[3];
		}
	}

	static int showGameId = -1;
	static Game showGame;
	private static Context context;
	private static List<Game> games;
	private static String moreGameUrl;
	private static int next;

	static void init(Context c) {
		context = c.getApplicationContext();
		Resources res = context.getResources();
		List<Game> list = new ArrayList<>();
		for (String line : res.getStringArray(R.array.promoted_games))
			list.add(new Game(line.split("\\|")));
		moreGameUrl = res.getString(R.string.more_games_url);
		games = list;
	}

	static boolean isReady() {
		return games != null;
	}

	static boolean isGameInstalled(int id) {
		try {
			context.getPackageManager().getPackageInfo(getGame(id).packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static Game getGame(int id) {
		for (Game game : games)
			if (game.id == id)
				return game;
		return null;
	}

	/** Takes the games in turn, from the one after the last chosen, and skips installed ones. */
	static void chooseNextGame() {
		for (int i = 0; i < games.size(); i++) {
			Game game = games.get((next + i) % games.size());
			if (!isGameInstalled(game.id)) {
				showGame = game;
				next = (next + i + 1) % games.size();
				return;
			}
		}
	}

	static void onSplashClick() {
		Log.v("AdManager", "splash click on game " + showGame.id);
	}

	static String getDownloadUrl() {
		return showGame.downloadUrl;
	}

	static String getMoreGameUrl() {
		return moreGameUrl;
	}
}
