/*
 * Plays the game's sounds from res/raw through a SoundPool. sounds[0] is the music and loops;
 * the others play once. While disabled it plays nothing.
 */
package com.fenrilor.game.deathgun.engine;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.fenrilor.game.deathgun.R;

public final class MusicPlayer {
	public static int[] sounds = { R.raw.music, R.raw.shot, R.raw.hurt };

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
	private final SparseIntArray loaded = new SparseIntArray();
	private boolean enabled;
	private int musicStream;

	public MusicPlayer(Context context) {
		for (int sound : sounds)
			loaded.put(sound, pool.load(context, sound, 1));
	}

	public void play(int sound) {
		if (!enabled)
			return;
		int stream = pool.play(loaded.get(sound), 1, 1, 1, sound == sounds[0] ? -1 : 0, 1);
		if (sound == sounds[0])
			musicStream = stream;
	}

	public void stop() {
		pool.stop(musicStream);
	}

	public void release() {
		pool.release();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled)
			stop();
	}
}
