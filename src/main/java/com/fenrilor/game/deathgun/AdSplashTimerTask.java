/*
 * Timer task that posts a message with what set to 1 to the splash's handler. The finish therefore
 * runs on that handler's thread rather than on the Timer thread.
 */
package com.fenrilor.game.deathgun;

import android.os.Message;

import java.util.TimerTask;

final class AdSplashTimerTask extends TimerTask {
	private AdSplash splash;

	AdSplashTimerTask(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		splash.handler.sendMessage(msg);
	}
}
