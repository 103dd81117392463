/*
 * Turns gestures on the main menu into menu calls. A press sends its position to menu.touchDown
 * and sets the activity's pressed flag from the result. A tap-up, fling or scroll each end with
 * menu.touchUp. Double taps are consumed without effect, and long presses and show presses do
 * nothing.
 */
package com.fenrilor.game.deathgun;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainGestureListener extends GestureDetector.SimpleOnGestureListener {
	private MainActivity activity;

	MainGestureListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// touchDown returns a tag for the point pressed. Only START sets the activity's
		// pressed flag; any other value clears it.
		int tag = activity.menu.touchDown((int) e.getX(), (int) e.getY());
		if (tag == MainMenu.START)
			activity.setPressed(true);
		else
			activity.setPressed(false);

		// Returning true from onDown lets GestureDetector go on to deliver the scroll, fling and
		// tap-up events of the same gesture.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		activity.menu.touchUp();
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		activity.menu.touchUp();
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		activity.menu.touchUp();
		return true;
	}
}
