/*
 * The launcher: the main menu, fed by a gesture detector, and the exit dialog. It sets up the
 * promotion check, whose chosen game the menu shows on the way out.
 */
package com.fenrilor.game.deathgun;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

public final class MainActivity extends Activity {
	MainMenu menu;
	boolean pressed;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.init(this);
		new StartCheckThread().start();
		menu = new MainMenu(this);
		setContentView(menu);
		detector = new GestureDetector(this, new MainGestureListener(this));
		Log.v("MainActivity", "Menu shown");
	}

	void setPressed(boolean pressed) {
		this.pressed = pressed;
		menu.invalidate();
	}

	void showExitDialog() {
		new AlertDialog.Builder(this).setTitle("Exit").setMessage("Leave the game?")
				.setPositiveButton("OK", new MainOkClickListener(this))
				.setNegativeButton("Cancel", new MainDismissListener(this)).show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		showExitDialog();
		return true;
	}
}
