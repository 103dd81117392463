/*
 * The game's surface. When the surface is made it starts a render thread on a new level; when it
 * goes, the game is left and the thread joined. A touch goes to the model in its screen units.
 */
package com.fenrilor.game.deathgun;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenrilor.game.deathgun.engine.GameMap;
import com.fenrilor.game.deathgun.engine.GameModel;

final class GameView extends SurfaceView implements SurfaceHolder.Callback {
	Context context;
	GameActivity activity;
	boolean running;
	private GameRenderThread thread;

	GameView(GameActivity activity) {
		super(activity);
		this.activity = activity;
		this.context = activity;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new GameRenderThread(this, holder, context, new GameViewHandler(this));
		thread.initGame(new GameMap(System.currentTimeMillis()));
		running = true;
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.getGameModel().leave();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (thread != null && event.getAction() == MotionEvent.ACTION_DOWN)
			thread.getGameModel().touch(event.getX() * GameModel.W / getWidth(),
					event.getY() * GameModel.H / getHeight());
		return true;
	}
}
