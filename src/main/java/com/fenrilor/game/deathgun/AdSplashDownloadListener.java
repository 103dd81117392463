/*
 * Download button handler for the splash. It logs the press, records the click with AdManager,
 * then opens AdManager's download URL through a VIEW intent. No exception around startActivity is
 * caught here.
 */
package com.fenrilor.game.deathgun;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class AdSplashDownloadListener implements View.OnClickListener {
	private AdSplash splash;

	AdSplashDownloadListener(AdSplash splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View v) {
		Log.v("AdSplash", "btnDownload, getShowGameId()");
		AdManager.onSplashClick();
		splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(AdManager.getDownloadUrl())));
	}
}
