/*
 * Dialog button handler for MainActivity that closes the dialog on press and ignores which button
 * was used.
 */
package com.fenrilor.game.deathgun;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnClickListener {
	private MainActivity activity;

	MainDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
