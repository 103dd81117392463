/*
 * Tests the game over screen under Robolectric. It starts with score 420 and 3 kills, then checks
 * the labels, a submit through both modes, a failing score service and play again. The
 * scoreloop.unreachable property makes the service fail, and tearDown clears it so it cannot reach
 * later tests.
 */
package com.fenrilor.game.deathgun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private GameOver gameOver;

	@Before
	public void setUp() {
		Host.keepApplication();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOver.class)
				.putExtra("score", 420).putExtra("killnum", 3);
		gameOver = Robolectric.buildActivity(GameOver.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("scoreloop.unreachable");
	}

	private String text(int id) {
		return ((TextView) gameOver.findViewById(id)).getText().toString();
	}

	/**
	 * The button must be disabled while a submit runs. Idling the main looper lets the submit
	 * callbacks finish before the test checks the result.
	 */
	private void submit() {
		gameOver.findViewById(R.id.submit).performClick();
		assertFalse(gameOver.findViewById(R.id.submit).isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsScoreAndKills() {
		assertEquals("Score: 420", text(R.id.score));
		assertEquals("Kills: 3", text(R.id.kills));
	}

	@Test
	public void submitSendsBothModesThenLetsThePlayerSubmitAgain() {
		submit();
		// Step 1 shows the first mode's callback ran before the second finished.
		assertEquals(1, gameOver.submitStep);
		assertEquals("Score submitted", text(R.id.status));
		// The button comes back enabled, so the player can submit again.
		assertTrue(gameOver.findViewById(R.id.submit).isEnabled());
	}

	@Test
	public void unreachableServiceShowsTheNetworkError() {
		System.setProperty("scoreloop.unreachable", "true");
		submit();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A failed submit shows both an error dialog and the failed status.
		assertEquals("Network error, submit failed!", shadowOf(dialog).getMessage().toString());
		assertEquals("Submit failed", text(R.id.status));
		// The dialog's OK button closes it once the looper idles.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void playAgainStartsANewGame() {
		// Play again finishes this screen and starts a fresh GameActivity.
		gameOver.findViewById(R.id.again).performClick();
		assertTrue(gameOver.isFinishing());
		assertEquals(GameActivity.class.getName(),
				shadowOf(gameOver).getNextStartedActivity().getComponent().getClassName());
	}
}
