/*
 * The level: stretches of road (world x from, to) with gaps to jump between, and the things that
 * stand along it. A seed lays it out, so the same seed gives the same level.
 */
package com.fenrilor.game.deathgun.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class GameMap {
	public static final int ENEMY = 0, FLYER = 1, BLOCK = 2, BLOCK1 = 3, DART = 4, GUN2 = 5,
			GUN3 = 6, SHIELD = 7, DECOR = 8;

	/** Something along the road; dead counts the frames since it was shot, 0 while it lives. */
	public static final class Thing {
		public final int type;
		public float x, y;
		public int dead;
		public boolean gone;

		public Thing(int type, float x, float y) {
			this.type = type;
			this.x = x;
			this.y = y;
		}
	}

	public final int length;
	public final List<int[]> roads = new ArrayList<>();
	public final List<Thing> things = new ArrayList<>();

	public GameMap(long seed) {
		Random random = new Random(seed);
		length = 30000;
		int x = 0;
		while (x < length + 480) {
			int end = x + 900 + random.nextInt(1200);
			roads.add(new int[] { x, end });
			for (int at = x + 500; at < end - 100; at += 250 + random.nextInt(300)) {
				int type = random.nextInt(9);
				float y = type == FLYER ? GameModel.GROUND - 130 : type == DART ? GameModel.GROUND - 45
						: GameModel.GROUND;
				things.add(new Thing(type, at, y));
			}
			x = end + 90 + random.nextInt(40);
		}
	}

	public boolean onRoad(float x) {
		for (int[] road : roads)
			if (x >= road[0] && x <= road[1])
				return true;
		return false;
	}
}
