/*
 * Button handler for the GameOver score-submit error dialog; pressing the button only dismisses
 * that dialog.
 */
package com.fenrilor.game.deathgun;

import android.content.DialogInterface;

final class GameOverDismissListener implements DialogInterface.OnClickListener {
	private GameOver gameOver;

	GameOverDismissListener(GameOver gameOver) {
		this.gameOver = gameOver;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
