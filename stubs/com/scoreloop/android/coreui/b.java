/*
 * Stand-in for the score service client: it keeps each mode's best score in this process instead
 * of on the service, and answers on the main looper as the service's client would. The system
 * property scoreloop.unreachable=true makes the service unreachable, so every submit fails.
 */
package com.scoreloop.android.coreui;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.d.a;
import com.scoreloop.client.android.core.d.e;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class b {
	private static final Map<Integer, Integer> best = new HashMap<>();

	public static void a(int score, int mode, e callback) {
		Handler main = new Handler(Looper.getMainLooper());
		if (Boolean.getBoolean("scoreloop.unreachable")) {
			main.post(() -> callback.a(new IOException("score service unreachable")));
			return;
		}
		a result;
		synchronized (best) {
			best.merge(mode, score, Math::max);
			result = new a(mode, best.get(mode));
		}
		main.post(() -> callback.a(result));
	}
}
