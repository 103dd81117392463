/*
 * Drives the app under Robolectric from the menu. It checks that the shared bitmaps load, that
 * START opens the game, and that the back key asks before leaving and shows the promoted game. Two
 * tests run a real game on a fake surface until it ends by itself or is left from the pause
 * screen.
 */
package com.fenrilor.game.deathgun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Hands out a canvas once a frame, as a device's surface does. */
	private static final class FrameHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * The frame matches the 480 by 320 screen units, so the model's scale is 1.
		 */
		private final Bitmap frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas(Rect dirty) {
			try {
				// Sleeping 5 ms per lock paces the render thread like a device frame.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return new Canvas(frame);
		}
	}

	private MainActivity activity;

	@Before
	public void setUp() {
		Host.keepApplication();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void touch(View view, int action, float x, float y) {
		// Down and event times of 0 are enough for these views.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startLoadsEveryBitmap() throws IllegalAccessException {
		// Every public Bitmap field of SLDemoApplication must be loaded and not recycled. Host
		// keeps the application alive for this.
		for (Field field : SLDemoApplication.class.getFields())
			if (field.getType() == Bitmap.class)
				assertFalse(field.getName(), ((Bitmap) field.get(null)).isRecycled());
	}

	@Test
	public void tapOnStartOpensTheGame() {
		// START's box spans 50 above to 10 below the menu's centre and 110 either side. The point
		// 20 above the centre lies inside it.
		float x = activity.menu.getWidth() / 2f, y = activity.menu.getHeight() / 2f - 20;
		touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
		assertTrue(activity.pressed);
		touch(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
		// A down marks the menu pressed; the up clears it and starts the game.
		assertFalse(activity.pressed);
		assertEquals(GameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeavingAndShowsThePromotedGame() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel only closes the dialog and keeps the menu running.
		assertFalse(dialog.isShowing() || activity.isFinishing());

		// With a promoted game chosen, confirming the exit also starts AdSplash.
		AdManager.showGame = AdManager.getGame(2);
		activity.dispatchKeyEvent(back);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals(AdSplash.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private GameActivity playUntilTheGameEnds(boolean leave) throws InterruptedException {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameView view = (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// surfaceCreated is called by hand with the pacing holder to start the render thread.
		view.surfaceCreated(new FrameHolder());
		// sx and sy turn screen units into view pixels, the reverse of GameView's conversion.
		float sx = view.getWidth() / 480f, sy = view.getHeight() / 320f;
		if (leave) {
			// The first touch, at (455, 25), lies in PAUSE. The second, at (240, 230), lies in
			// PANEL's lower half, which leaves the game.
			touch(view, MotionEvent.ACTION_DOWN, 455 * sx, 25 * sy);
			touch(view, MotionEvent.ACTION_DOWN, 240 * sx, 230 * sy);
		}
		// The test polls for up to 200 × 50 ms, 10 seconds, idling the looper so that work posted
		// by the game thread runs.
		for (int i = 0; i < 200 && !game.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(game.isFinishing());
		return game;
	}

	@Test
	public void gameOverOpensGameOverWithScoreAndKills() throws InterruptedException {
		Intent intent = shadowOf(playUntilTheGameEnds(false)).getNextStartedActivity();
		assertEquals(GameOver.class.getName(), intent.getComponent().getClassName());
		// A game left alone ends by itself, and the screen it opens gets a non-negative score and
		// a kill count.
		assertTrue(intent.getIntExtra("score", -1) >= 0);
		assertTrue(intent.hasExtra("killnum"));
	}

	@Test
	public void leavingFromThePauseScreenGoesBackToTheMenu() throws InterruptedException {
		// After the player leaves, no further activity is expected to start.
		assertNull(shadowOf(playUntilTheGameEnds(true)).getNextStartedActivity());
	}
}
