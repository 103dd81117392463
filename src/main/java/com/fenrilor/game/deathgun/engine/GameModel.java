/*
 * One game: the runner, the scrolling road and its things, the shots and the HUD, laid out on a
 * 480 by 320 screen that draw scales to the canvas. The render thread calls update once a frame;
 * touch takes the point that the game view hands on, in those screen units.
 */
package com.fenrilor.game.deathgun.engine;

import static com.fenrilor.game.deathgun.SLDemoApplication.*;
import static com.fenrilor.game.deathgun.engine.GameMap.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GameModel {
	/**
	 * W by H is the screen-unit space that every hit test and draw uses. GROUND is the y of the
	 * road surface, on which the runner and most things stand. PX is the runner's fixed screen x;
	 * the world scrolls past it by pos.
	 */
	public static final int W = 480, H = 320, GROUND = 250, PX = 60;
	/**
	 * The touch areas, in screen units. PANEL is split at its centre, y 160: the upper half
	 * resumes a paused game and the lower half leaves it.
	 */
	static final Rect PAUSE = new Rect(440, 10, 470, 40), JUMP = new Rect(10, 255, 130, 315),
			FIRE = new Rect(350, 255, 470, 315), SPEED = new Rect(140, 270, 196, 298),
			PANEL = new Rect(90, 80, 390, 240);
	/**
	 * Indexed by GameMap's type constants, ENEMY through DECOR, so both arrays need one entry per
	 * type. Each box rises from the thing's y, which is its bottom.
	 */
	private static final int[] WIDTH = { 50, 80, 40, 40, 25, 40, 40, 40, 420 };
	private static final int[] HEIGHT = { 66, 114, 35, 35, 25, 40, 40, 40, 150 };

	public final Player player = new Player();
	private final GameMap map;
	private final List<float[]> bullets = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect src = new Rect();
	private final RectF dst = new RectF();
	private float pos;
	/**
	 * These are all frame counts except gun, which is 1 to 3. cool, flash, beam and speedTime drop
	 * below zero once spent, so every check on them uses > 0.
	 */
	private int tick, gun = 1, gunTime, cool, beam, flash, speedTime;
	private boolean paused, over;

	public GameModel(GameMap map, Context context) {
		this.map = map;
		paint.setColor(Color.WHITE);
		paint.setTextSize(22);
		paint.setFakeBoldText(true);
	}

	public boolean isOver() {
		return over;
	}

	private int score() {
		// Worked example: pos 4200 with 3 kills gives 420 + 300 = 720.
		return (int) (pos / 10) + player.kills * 100;
	}

	/** Ends the game as left by the player: a negative state. */
	public synchronized void leave() {
		// The over check keeps the score already stored in state when the run ended before the
		// player left.
		if (!over) {
			player.state = -1;
			over = true;
		}
	}

	public synchronized void touch(float x, float y) {
		// This method is synchronized with update and draw because touches arrive on the UI thread
		// while the render thread runs the frames. Example while paused: (240, 230) lies inside
		// PANEL but below its centre, so it leaves the game.
		int px = (int) x, py = (int) y;
		if (paused) {
			if (PANEL.contains(px, py) && py < PANEL.centerY())
				paused = false;
			else if (PANEL.contains(px, py))
				leave();
		} else if (player.hurt > 0) {
			// While the runner is hurt, all controls are ignored until the game ends.
			return;
		} else if (PAUSE.contains(px, py)) {
			paused = true;
		} else if (JUMP.contains(px, py)) {
			jump();
		} else if (FIRE.contains(px, py)) {
			fire();
		} else if (SPEED.contains(px, py)) {
			// Gives 100 frames at 12 units a frame instead of 6.
			speedTime = 100;
		}
	}

	/** On the road it jumps; once in the air a second press lifts it into a glide. */
	private void jump() {
		// A jump starts at -16 under a gravity of 1.2 a frame. A glide starts at -8 under 0.4, so
		// it falls far slower.
		if (!player.jumping) {
			player.jumping = true;
			player.vy = -16;
		} else if (!player.flying) {
			player.flying = true;
			player.vy = -8;
		}
	}

	/** Gun 2 shoots bullets; guns 1 and 3 throw a beam that kills every enemy in its band. */
	private void fire() {
		// cool blocks firing until it has counted down: 8 frames after a bullet, 30 after a beam.
		if (cool > 0)
			return;
		musicPlayer.play(MusicPlayer.sounds[1]);
		flash = 4;
		if (gun == 2) {
			bullets.add(new float[] { PX + 50, player.y - 40 });
			cool = 8;
		} else {
			beam = 10;
			cool = 30;
		}
	}

	public synchronized void update() {
		// A paused or finished game freezes; draw still shows its last state.
		if (paused || over)
			return;
		tick++;
		if (player.hurt > 0) {
			// The hurt counter runs to 31, about 30 frames of the hurt animation, before the score
			// is stored.
			if (++player.hurt > 30) {
				player.state = score();
				over = true;
			}
			return;
		}
		// The post-decrement counts speedTime down every frame, even once it is spent.
		pos += speedTime-- > 0 ? 12 : 6;
		// Reaching the end stores the score, but the rest of this frame still runs.
		if (pos >= map.length) {
			player.state = score();
			over = true;
		}
		player.vy += player.flying ? 0.4f : 1.2f;
		float before = player.y;
		player.y += player.vy;
		// The runner only lands when it crosses GROUND during this frame and the road runs under
		// its middle, pos + PX + 25. Over a gap it keeps falling with jumping set, so a press
		// there starts a glide rather than a jump.
		if (before <= GROUND && player.y >= GROUND && map.onRoad(pos + PX + 25)) {
			player.y = GROUND;
			player.vy = 0;
			player.jumping = player.flying = false;
		} else if (player.y > GROUND) {
			player.jumping = true;
		}
		// Once the runner falls past y 386, which is H + 66, it has dropped out of sight into a
		// gap.
		if (player.y > H + 66)
			hurt();
		if (gunTime > 0 && --gunTime == 0)
			gun = 1;
		cool--;
		flash--;
		// band is the beam's half height around the gun. Example on the ground: gunY is 210 and
		// band is 56, giving a box from 154 to 266. That box hits an enemy, whose box spans 184 to
		// 250, but not a flyer spanning 6 to 120.
		float gunY = player.y - 40, band = gun == 3 ? 31 : 56;
		for (Iterator<float[]> it = bullets.iterator(); it.hasNext();) {
			float[] b = it.next();
			// Each bullet moves 16 a frame and hits with a 24 by 24 box. It is dropped on its
			// first kill or once it is past the screen's right edge.
			b[0] += 16;
			Thing hit = shot(b[0], b[0] + 24, b[1] - 12, b[1] + 12);
			if (hit != null || b[0] > W)
				it.remove();
		}
		// shot kills at most one enemy per call, so this loop repeats until none is left in the
		// band.
		if (beam-- > 0)
			while (shot(PX + 50, W, gunY - band, gunY + band) != null)
				;
		for (Thing t : map.things) {
			// A dead thing's counter keeps rising; draw uses it for the death animation and stops
			// drawing the thing after 40 frames.
			if (t.dead > 0)
				t.dead++;
			if (t.gone || t.type == DECOR || t.dead > 0)
				continue;
			// Enemies walk at 1 and darts fly at 4 world units a frame toward the runner, on top
			// of the scroll.
			if (t.type == ENEMY)
				t.x -= 1;
			else if (t.type == DART)
				t.x -= 4;
			float x = t.x - pos;
			// The runner's box is x PX to PX + 50 and y from player.y - 66 to player.y. A thing's
			// box is tested against it; anything not overlapping is skipped.
			if (x > PX + 50 || x + WIDTH[t.type] < PX || t.y < player.y - 66
					|| t.y - HEIGHT[t.type] > player.y)
				continue;
			// GUN2, GUN3 and SHIELD are pickups; DECOR was already skipped above. Touching one
			// removes it.
			if (t.type >= GUN2) {
				t.gone = true;
				if (t.type == SHIELD)
					player.shield = true;
				else {
					gun = t.type == GUN2 ? 2 : 3;
					// The picked gun lasts 600 frames, then falls back to gun 1.
					gunTime = 600;
				}
			} else if (player.shield) {
				// The shield absorbs exactly one hit and removes the thing that caused it.
				player.shield = false;
				t.gone = true;
			} else {
				hurt();
			}
		}
	}

	/** Kills the first enemy still in play on screen within the box; null when there is none. */
	private Thing shot(float left, float right, float top, float bottom) {
		for (Thing t : map.things) {
			float x = t.x - pos;
			// Only live enemies and flyers that are partly on screen can be shot. The boxes follow
			// the same bottom-up rule as the runner's.
			if ((t.type == ENEMY || t.type == FLYER) && !t.gone && t.dead == 0 && x < right
					&& x > -WIDTH[t.type] && x + WIDTH[t.type] > left && x < W && t.y > top
					&& t.y - HEIGHT[t.type] < bottom) {
				t.dead = 1;
				player.kills++;
				return t;
			}
		}
		return null;
	}

	private void hurt() {
		// Calls made while already hurt do nothing, so the counter and the sound start only once.
		if (player.hurt == 0) {
			player.hurt = 1;
			musicPlayer.play(MusicPlayer.sounds[2]);
		}
	}

	public synchronized void draw(Canvas c) {
		c.save();
		// Example: a 960 by 640 canvas scales by 2, so everything below is drawn in screen units.
		c.scale(c.getWidth() / (float) W, c.getHeight() / (float) H);
		// The background scrolls at a quarter of pos, wrapping at its width minus W so that 480
		// units of bitmap always remain. Example with a 1000-wide bitmap at pos 4000: 1000 % 520 =
		// 480, so it is drawn at -480.
		c.drawBitmap(bgImage, -((pos / 4) % (bgImage.getWidth() - W)), 0, null);
		for (int[] road : map.roads) {
			float left = road[0] - pos, right = road[1] - pos;
			if (right < 0 || left > W)
				continue;
			c.save();
			// The clip cuts the 100-wide middle tiles at the road's ends. The 25-wide end caps are
			// drawn only when those edges are near the screen.
			c.clipRect(left, GROUND, right, H);
			for (float x = left + 25; x < right - 25 && x < W; x += 100)
				if (x > -100)
					c.drawBitmap(roadMidImage, x, GROUND, null);
			if (left > -25)
				c.drawBitmap(roadLeftImage, left, GROUND, null);
			if (right < W + 25)
				c.drawBitmap(roadRightImage, right - 25, GROUND, null);
			c.restore();
		}
		for (Thing t : map.things) {
			float x = t.x - pos;
			// t.dead > 40 hides a corpse once its animation is over. For an enemy that is 3 frames
			// of 14; for a flyer, 2 frames of 21.
			if (t.gone || x > W || x < -WIDTH[t.type] || t.dead > 40)
				continue;
			if (t.type == ENEMY)
				sprite(c, t.dead > 0 ? enemyDeadImage : enemyImage, t.dead > 0 ? 3 : 4,
						t.dead > 0 ? t.dead / 14 : tick / 4, x, t.y);
			else if (t.type == FLYER)
				sprite(c, t.dead > 0 ? flyDeadImage : enemyFlyImage, t.dead > 0 ? 2 : 4,
						t.dead > 0 ? t.dead / 21 : tick / 4, x, t.y);
			else
				sprite(c, thing(t.type), 1, 0, x, t.y);
		}
		if (player.hurt > 0)
			sprite(c, roleHurtImage, 3, player.hurt / 11, PX - 35, player.y);
		else if (player.flying)
			sprite(c, roleFlyImage, 6, tick / 4, PX - 10, player.y);
		else
			sprite(c, player.jumping ? roleJumpImage : roleRunImage, 5, tick / 4, PX, player.y);
		float gunY = player.y - 40;
		Bitmap hand = gun == 1 ? gun01Image : gun == 2 ? gun02Image : gun03Image;
		c.drawBitmap(hand, PX + 30, gunY - hand.getHeight() / 2f, null);
		if (flash > 0)
			c.drawBitmap(gunLightImage, PX + 66, gunY - 7, null);
		if (beam > 0) {
			Bitmap light = gun == 3 ? gun03LightImage : gun01LightImage;
			c.drawBitmap(light, PX + 50, gunY - light.getHeight() / 2f, null);
		}
		for (float[] b : bullets)
			c.drawBitmap(bulletImage, b[0], b[1] - 12, null);
		if (player.shield)
			sprite(c, protectImage, 3, tick / 4, PX - 10, player.y + 7);
		if (gunTime > 0) {
			c.save();
			// The gun timer bar's width shrinks with the time left. Example: gunTime 300 gives 82
			// × 0.5 = 41.
			c.clipRect(PX - 15, 0, PX - 15 + 82 * gunTime / 600f, H);
			c.drawBitmap(gunDisImage, PX - 15, player.y - 100, null);
			c.restore();
		}
		c.drawBitmap(runPanelImage, 10, 10, null);
		number(c, (int) (pos / 10), 20, 15);
		c.save();
		// Math.min holds the progress bar at its full 194 once pos reaches the level's length.
		c.clipRect(150, 18, 150 + 194 * Math.min(1, pos / map.length), 41);
		c.drawBitmap(distanceBarImage, 150, 18, null);
		c.restore();
		number(c, player.kills, 360, 10);
		c.drawBitmap(btnPauseImage, PAUSE.left, PAUSE.top, null);
		c.drawBitmap(btnJumpImage, JUMP.left, JUMP.top, null);
		c.drawBitmap(btnFireImage, FIRE.left, FIRE.top, null);
		c.drawBitmap(btnSpeedImage, SPEED.left, SPEED.top, null);
		if (player.hurt > 0) {
			// While hurt, the score tip previews the score that the game will end with.
			c.drawBitmap(gameScoreTipsImage, 150, 110, null);
			c.drawText(String.valueOf(score()), 200, 178, paint);
		}
		if (paused) {
			c.drawBitmap(pauseBgImage, null, new Rect(0, 0, W, H), null);
			c.drawBitmap(pauseResumeImage, PANEL.left, PANEL.top, null);
		}
		c.restore();
	}

	private static Bitmap thing(int type) {
		// Pickups of guns and DECOR fall through to the default bitmap. Enemies and flyers never
		// come here.
		switch (type) {
		case BLOCK:
			return roadblockImage;
		case BLOCK1:
			return roadblock1Image;
		case DART:
			return dartShowImage;
		case SHIELD:
			return protectFootImage;
		default:
			return roadElementImage;
		}
	}

	/** Draws frame number frame of a strip of frames equal frames, standing on bottom. */
	private void sprite(Canvas c, Bitmap b, int frames, int frame, float x, float bottom) {
		// frame % frames lets callers pass an ever-growing tick / 4. Example: 5 frames at tick 22
		// gives 5 % 5 = 0.
		int w = b.getWidth() / frames, f = frame % frames;
		src.set(f * w, 0, f * w + w, b.getHeight());
		dst.set(x, bottom - b.getHeight(), x + w, bottom);
		c.drawBitmap(b, src, dst, null);
	}

	/** Draws a number, each digit on a num tile. */
	private void number(Canvas c, int value, float x, float y) {
		String digits = String.valueOf(value);
		for (int i = 0; i < digits.length(); i++) {
			// Each digit gets an 18 by 30 tile, with its glyph drawn just inside.
			dst.set(x + i * 18, y, x + i * 18 + 18, y + 30);
			c.drawBitmap(numImage, null, dst, null);
			c.drawText(digits, i, i + 1, x + i * 18 + 2, y + 23, paint);
		}
	}
}
