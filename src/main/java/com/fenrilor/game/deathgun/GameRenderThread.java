/*
 * Runs the game loop on its own thread. On each pass it updates the GameModel, then draws it on a
 * canvas locked from the SurfaceHolder and posts the canvas. initGame must supply the model before
 * the thread starts, because run reads gameModel from its first pass. When the model reports game
 * over, the loop breaks. The thread then stops the music and sends the player's state and kill
 * count to the handler, which handles the message on its own looper thread.
 */
package com.fenrilor.game.deathgun;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.fenrilor.game.deathgun.engine.GameMap;
import com.fenrilor.game.deathgun.engine.GameModel;
import com.fenrilor.game.deathgun.engine.MusicPlayer;

final class GameRenderThread extends Thread {
	private GameModel gameModel;
	private GameView gameView;
	private boolean running = true;
	private long lastTime;
	private SurfaceHolder holder;
	private Context context;
	private boolean ready;
	private Handler handler;

	public GameRenderThread(GameView gameView, SurfaceHolder holder,
			Context context, Handler handler) {
		this.gameView = gameView;
		this.holder = holder;
		this.context = context;
		this.handler = handler;
		this.lastTime = System.currentTimeMillis();
		this.ready = false;
	}

	public final GameModel getGameModel() {
		return this.gameModel;
	}

	public final void initGame(GameMap map) {
		this.gameModel = new GameModel(map, this.context);
		SLDemoApplication.musicPlayer.play(MusicPlayer.sounds[0]);
	}

	public final void resumeGame() {
		this.running = true;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;

			// The inner catch logs a failed frame without leaving the loop. The finally block
			// posts the canvas whenever one was locked, even if update or draw threw, so the
			// surface is not left locked.
			try {
				try {
					if (gameModel.isOver()) {
						break;
					}
					gameModel.update();
					canvas = holder.lockCanvas(null);
					synchronized (holder) {
						gameModel.draw(canvas);
					}
				} catch (Exception e) {
					Log.d("", "Error at 'run' method", e);
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			} catch (Exception e) {
				Log.d("", "Error at 'run' method", e);
			}
		}
		SLDemoApplication.musicPlayer.stop();
		Message msg = handler.obtainMessage();
		Bundle bd = new Bundle();
		// GameViewHandler reads STATE as the score: 0 or more opens the GameOver screen, and a
		// negative value exits the game instead.
		bd.putInt("STATE", gameModel.player.getState());
		bd.putInt("KILLNUM", gameModel.player.getKillNum());
		msg.setData(bd);
		handler.sendMessage(msg);
		running = false;
		
		Log.v("", "Exit The Thread");
	}
}
