/*
 * Stand-in for the score service client's result: what a submit stored, the mode and that mode's
 * best score after the submit.
 */
package com.scoreloop.client.android.core.d;

public final class a {
	public final int mode;
	public final int best;

	public a(int mode, int best) {
		this.mode = mode;
		this.best = best;
	}
}
