/*
 * Robolectric makes a new application for each test, and SLDemoApplication.finalize clears the
 * shared bitmaps when an old one is collected. On a device the one application lives as long as
 * the process; here each test keeps its application alive by calling keepApplication.
 */
package com.fenrilor.game.deathgun;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public final class Host {
	private static final List<Object> applications = new ArrayList<>();

	public static void keepApplication() {
		applications.add(RuntimeEnvironment.getApplication());
	}
}
