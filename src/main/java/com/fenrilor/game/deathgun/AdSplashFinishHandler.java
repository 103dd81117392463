/*
 * Finishes the splash when the timer's message arrives, but only while its autoFinish flag is set.
 * The message's contents are not read.
 */
package com.fenrilor.game.deathgun;

import android.os.Handler;
import android.os.Message;

final class AdSplashFinishHandler extends Handler {
	private AdSplash splash;

	AdSplashFinishHandler(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (splash.autoFinish)
			splash.finish();
	}
}
