/*
 * Dialog button handler that calls confirm on the MainActivity's menu, whichever button index is
 * reported.
 */
package com.fenrilor.game.deathgun;

import android.content.DialogInterface;

final class MainOkClickListener implements DialogInterface.OnClickListener {
	private MainActivity activity;

	MainOkClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.menu.confirm();
	}
}
