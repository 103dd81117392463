/*
 * Close button handler for the splash: records the click with AdManager, then finishes the splash
 * activity.
 */
package com.fenrilor.game.deathgun;

import android.view.View;

final class AdSplashCloseListener implements View.OnClickListener {
	private AdSplash splash;

	AdSplashCloseListener(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View v) {
		AdManager.onSplashClick();
		splash.finish();
	}
}
