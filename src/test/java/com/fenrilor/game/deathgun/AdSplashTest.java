/*
 * Runs the promotion under Robolectric with AdManager loaded from the app's own resources: the
 * start check passing over an installed game, the splash's name and links, and its timed close.
 * Each test keeps its application so the shared bitmaps stay alive.
 */
package com.fenrilor.game.deathgun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.keepApplication();
		AdManager.init(app);
	}

	@Test
	public void startCheckPicksAGameThatIsNotInstalled() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.roadracer";
		// Marks this package as installed, after which the check with showGameId 1 is expected to
		// choose another game.
		shadowOf(app.getPackageManager()).installPackage(installed);
		AdManager.showGameId = 1;
		new StartCheckThread().run();
		assertNotEquals(1, AdManager.showGame.id);
		AdManager.showGameId = 3;
		new StartCheckThread().run();
		// With game 3 not installed, the check keeps the requested id.
		assertEquals(3, AdManager.showGame.id);
		// showGameId is static and outlives this test, so it is set back to -1.
		AdManager.showGameId = -1;
	}

	private String viewedUrl(AdSplash splash, int button) {
		splash.findViewById(button).performClick();
		// Each link is expected to start an ACTION_VIEW intent; its data string is the URL.
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void splashShowsTheGameAndOpensItsLinks() {
		// AdSplash.onCreate reads AdManager.showGame, so it is set before the activity is built.
		AdManager.showGame = AdManager.getGame(2);
		AdSplash splash = Robolectric.buildActivity(AdSplash.class).setup().get();
		assertEquals("Tank Storm", ((TextView) splash.findViewById(R.id.ad_name)).getText().toString());
		assertEquals("https://example.com/download/tankstorm.apk", viewedUrl(splash, R.id.ad_download));
		// The picture and More games both lead to the more-games URL.
		assertEquals("https://example.com/games", viewedUrl(splash, R.id.ad_picture));
		assertEquals("https://example.com/games", viewedUrl(splash, R.id.ad_more));
		splash.findViewById(R.id.ad_close).performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void timerFinishesTheSplash() throws InterruptedException {
		AdManager.showGame = AdManager.getGame(2);
		AdSplash splash = Robolectric.buildActivity(AdSplash.class).setup().get();
		// The splash's Timer runs on real time, so the test sleeps past the 3000 ms delay. It then
		// idles the main looper so that whatever the timer posted there runs.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
