/*
 * Receives the message that GameRenderThread sends when its loop ends, and chooses between the
 * GameOver screen and leaving the game.
 */
package com.fenrilor.game.deathgun;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GameViewHandler extends Handler {
	private GameView gameView;

	GameViewHandler(GameView gameView) {
		this.gameView = gameView;
	}

	@Override
	public final void handleMessage(Message msg) {
		int score = msg.getData().getInt("STATE");
		int killNum = msg.getData().getInt("KILLNUM");
		// A STATE of 0 or more is passed to GameOver as the score, together with the kill count,
		// and the current activity is finished. A negative value calls onGameExit and clears the
		// view's running flag.
		if (score >= 0) {
			Intent intent = new Intent(gameView.context, GameOver.class);
			intent.putExtra("score", score);
			intent.putExtra("killnum", killNum);
			gameView.context.startActivity(intent);
			gameView.activity.finish();
		} else {
			gameView.activity.onGameExit();
			gameView.running = false;
		}
	}
}
