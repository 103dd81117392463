/*
 * Hosts the game screen full-screen. The menu lies beneath it, so leaving the game finishes it.
 */
package com.fenrilor.game.deathgun;

import android.app.Activity;
import android.os.Bundle;

public final class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GameView(this));
	}

	void onGameExit() {
		finish();
	}
}
