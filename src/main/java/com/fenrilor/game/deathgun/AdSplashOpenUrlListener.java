/*
 * Splash click handler that records the click with AdManager, then opens the more-games URL in a
 * VIEW intent, so whichever app handles that URI shows it.
 */
package com.fenrilor.game.deathgun;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdSplashOpenUrlListener implements View.OnClickListener {
	private AdSplash splash;

	AdSplashOpenUrlListener(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View v) {
		AdManager.onSplashClick();
		splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(AdManager.getMoreGameUrl())));
	}
}
