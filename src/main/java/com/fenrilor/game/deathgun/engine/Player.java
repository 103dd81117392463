/*
 * The runner: height, fall speed, what it carries and how the run ended. getState is 0 during
 * the run, the score after a game over and negative when the player left the game.
 */
package com.fenrilor.game.deathgun.engine;

public final class Player {
	float y = GameModel.GROUND, vy;
	boolean jumping, flying, shield;
	int hurt, kills, state;

	public int getState() {
		return state;
	}

	public int getKillNum() {
		return kills;
	}
}
