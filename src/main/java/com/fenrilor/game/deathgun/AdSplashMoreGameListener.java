/*
 * Splash click handler that logs the more-games URL and opens it in a VIEW intent.
 */
package com.fenrilor.game.deathgun;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class AdSplashMoreGameListener implements View.OnClickListener {
	private AdSplash splash;

	AdSplashMoreGameListener(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View v) {
		Log.v("AdSplash", "moreGame.click(), more url="
				+ AdManager.getMoreGameUrl());
		// This handler doesn't call AdManager.onSplashClick. Any failure to start the activity,
		// such as no app that can open the URL, is swallowed, so the splash stays up.
		try {
			splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(AdManager.getMoreGameUrl())));
		} catch (Exception e) {
		}
	}
}
