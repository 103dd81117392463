/*
 * Tests that step a GameModel frame by frame on a fixed, stripped-down level and check the
 * runner's jumps, shots, pickups, falls and pause exits. setUp rebuilds the map and model before
 * each test, and each test places its own things on the map before the first frame. run() calls
 * update and then draw for each frame and stops early once the model reports it is over. press()
 * touches a button's centre, which is how the tests give input.
 */
package com.fenrilor.game.deathgun.engine;

import static com.fenrilor.game.deathgun.engine.GameMap.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenrilor.game.deathgun.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameModelTest {
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
	private GameMap map;
	private GameModel model;

	@Before
	public void setUp() {
		Host.keepApplication();
		map = new GameMap(1);
		map.things.clear();
		map.roads.clear();
		// A single road covering the map's length plus 480 gives ground throughout, so a fall
		// happens only when a test shortens it.
		map.roads.add(new int[] { 0, map.length + 480 });
		model = new GameModel(map, RuntimeEnvironment.getApplication());
	}

	private void run(int frames) {
		// Stopping at isOver keeps frames from running after the game has ended.
		for (int i = 0; i < frames && !model.isOver(); i++) {
			model.update();
			model.draw(canvas);
		}
	}

	private void press(android.graphics.Rect button) {
		model.touch(button.centerX(), button.centerY());
	}

	@Test
	public void runnerJumpsLandsAndShootsAnEnemy() {
		map.things.add(new Thing(ENEMY, 600, GameModel.GROUND));
		press(GameModel.JUMP);
		run(1);
		assertTrue(model.player.jumping && model.player.y < GameModel.GROUND);
		run(30);
		assertFalse(model.player.jumping);
		assertEquals(GameModel.GROUND, model.player.y, 0);
		press(GameModel.FIRE);
		run(1);
		assertEquals(1, model.player.getKillNum());
		assertFalse(model.isOver());
	}

	@Test
	public void hitWithoutShieldEndsWithTheScore() {
		map.things.add(new Thing(BLOCK, 200, GameModel.GROUND));
		run(200);
		assertTrue(model.isOver());
		assertEquals(9, model.player.getState());
	}

	@Test
	public void shieldTakesOneHit() {
		map.things.add(new Thing(SHIELD, 150, GameModel.GROUND));
		map.things.add(new Thing(ENEMY, 400, GameModel.GROUND));
		run(42);
		press(GameModel.FIRE);
		run(58);
		assertEquals(0, model.player.hurt);
		assertFalse(model.player.shield);
		assertEquals(0, model.player.getKillNum());
	}

	@Test
	public void secondGunShootsABulletThatTravels() {
		map.things.add(new Thing(GUN2, 150, GameModel.GROUND));
		map.things.add(new Thing(ENEMY, 700, GameModel.GROUND));
		run(20);
		press(GameModel.FIRE);
		run(1);
		// Unlike the first gun's shot, which kills on its own frame, the second gun's bullet needs
		// later frames to reach the enemy at 700.
		assertEquals(0, model.player.getKillNum());
		run(30);
		assertEquals(1, model.player.getKillNum());
	}

	@Test
	public void fallIntoAGapEndsTheGame() {
		// The road now ends at 300, so the runner drops off it.
		map.roads.set(0, new int[] { 0, 300 });
		for (int i = 0; i < 200; i++)
			model.update();
		assertTrue(model.isOver());
		assertTrue(model.player.getState() >= 0);
	}

	@Test
	public void pauseStopsTheRunAndLeavingGivesANegativeState() {
		press(GameModel.PAUSE);
		run(10);
		assertEquals(GameModel.GROUND, model.player.y, 0);
		model.touch(GameModel.PANEL.centerX(), GameModel.PANEL.top + 10);
		press(GameModel.PAUSE);
		model.touch(GameModel.PANEL.centerX(), GameModel.PANEL.bottom - 10);
		assertTrue(model.isOver());
		// A hit or fall ends with a non-negative state, but leaving from pause ends with a
		// negative one.
		assertTrue(model.player.getState() < 0);
	}
}
