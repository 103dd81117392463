/*
 * The promotion splash: the chosen game's name and picture, with Download, More games and Close.
 * A timer finishes it after a few seconds unless the user has touched it.
 */
package com.fenrilor.game.deathgun;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Timer;

public final class AdSplash extends Activity {
	boolean autoFinish = true;
	final AdSplashFinishHandler handler = new AdSplashFinishHandler(this);
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_splash);
		((TextView) findViewById(R.id.ad_name)).setText(AdManager.showGame.name);
		findViewById(R.id.ad_picture).setOnClickListener(new AdSplashOpenUrlListener(this));
		findViewById(R.id.ad_download).setOnClickListener(new AdSplashDownloadListener(this));
		findViewById(R.id.ad_more).setOnClickListener(new AdSplashMoreGameListener(this));
		findViewById(R.id.ad_close).setOnClickListener(new AdSplashCloseListener(this));
		timer.schedule(new AdSplashTimerTask(this), 3000);
	}

	@Override
	public void onUserInteraction() {
		autoFinish = false;
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
