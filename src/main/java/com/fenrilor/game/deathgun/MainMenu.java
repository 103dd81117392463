/*
 * The main menu, drawn on the whole view: the title and two items, START and EXIT. touchDown finds
 * the item under a point, touchUp acts on it, and confirm ends the app from the exit dialog, on
 * the way out showing the promoted game when one was chosen.
 */
package com.fenrilor.game.deathgun;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

final class MainMenu extends View {
	static final int NONE = 0, EXIT = 2, START = 3;

	private final MainActivity activity;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int item = NONE;

	MainMenu(MainActivity activity) {
		super(activity);
		this.activity = activity;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setFakeBoldText(true);
	}

	private Rect itemRect(int tag) {
		int x = getWidth() / 2, y = getHeight() / 2 + (tag == START ? -50 : 30);
		return new Rect(x - 110, y, x + 110, y + 60);
	}

	int touchDown(int x, int y) {
		item = itemRect(START).contains(x, y) ? START : itemRect(EXIT).contains(x, y) ? EXIT : NONE;
		return item;
	}

	void touchUp() {
		activity.setPressed(false);
		if (item == START)
			activity.startActivity(new Intent(activity, GameActivity.class));
		else if (item == EXIT)
			activity.showExitDialog();
		item = NONE;
	}

	void confirm() {
		if (AdManager.showGame != null)
			activity.startActivity(new Intent(activity, AdSplash.class));
		activity.finish();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFF202840);
		paint.setColor(Color.WHITE);
		paint.setTextSize(56);
		canvas.drawText("DEATHGUN", getWidth() / 2f, getHeight() / 2f - 90, paint);
		drawItem(canvas, START, "START", activity.pressed ? 0xFFE0A000 : 0xFFB03020);
		drawItem(canvas, EXIT, "EXIT", 0xFF505870);
	}

	private void drawItem(Canvas canvas, int tag, String word, int color) {
		Rect rect = itemRect(tag);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(36);
		canvas.drawText(word, rect.centerX(), rect.centerY() + 13, paint);
	}
}
