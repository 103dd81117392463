/*
 * Callback of interface e for GameOver, branching on the GameOver's submitStep when a result
 * arrives. On an exception it shows an error dialog and ends the submit round.
 */
package com.fenrilor.game.deathgun;

import android.app.AlertDialog;

import com.scoreloop.android.coreui.b;
import com.scoreloop.client.android.core.d.a;
import com.scoreloop.client.android.core.d.e;

final class ScoreSubmitCallback implements e {
	private GameOver gameOver;

	ScoreSubmitCallback(GameOver gameOver) {
		this.gameOver = gameOver;
	}

	@Override
	public final void a(a result) {
		// At step 1 the round ends with onSubmitFinished. At step 0, onFirstSubmitDone runs and
		// then b.a is called with the score, 1 and a fresh callback, so that call's outcome also
		// comes back through this class.
		if (gameOver.submitStep == 1)
			GameOver.onSubmitFinished(gameOver);
		if (gameOver.submitStep == 0) {
			GameOver.onFirstSubmitDone(gameOver);
			b.a(gameOver.score, 1, new ScoreSubmitCallback(gameOver));
		}
	}

	@Override
	public final void a(Exception exception) {
		// The dialog's only button just dismisses it. show does not block, so onSubmitFinished
		// runs right away rather than after the press.
		new AlertDialog.Builder(gameOver)
				.setMessage("Network error, submit failed!")
				.setTitle("Error")
				.setPositiveButton("Ok",
						new GameOverDismissListener(gameOver))
				.create().show();
		GameOver.onSubmitFinished(gameOver);
	}
}
