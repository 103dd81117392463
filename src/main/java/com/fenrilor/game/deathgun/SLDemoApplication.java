/*
 * Loads the game's bitmaps once, when the process starts, by decoding each drawable resource and
 * scaling it to a fixed pixel size. The results go into public static fields that the rest of the
 * game reads directly, with no reference to the application object. onCreate also builds the
 * shared MusicPlayer with sound enabled, which the render thread uses to play and stop sounds. The
 * fields are null before onCreate runs. finalize recycles each bitmap and nulls its field, then
 * stops and releases the player.
 */
package com.fenrilor.game.deathgun;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fenrilor.game.deathgun.engine.MusicPlayer;

public class SLDemoApplication extends Application {
	/**
	 * Static so any class can draw with it directly. onCreate sets it to 3380 by 320 pixels and
	 * finalize recycles and clears it. Every Bitmap field below follows the same pattern: onCreate
	 * assigns it once and finalize releases it.
	 */
	public static Bitmap bgImage;
	public static Bitmap roadLeftImage;
	public static Bitmap roadMidImage;
	public static Bitmap roadRightImage;
	public static Bitmap roleRunImage;
	public static Bitmap enemyImage;
	public static Bitmap enemyDeadImage;

	public static Bitmap btnJumpImage;
	public static Bitmap btnFireImage;
	public static Bitmap btnPauseImage;

	public static Bitmap roleJumpImage;
	public static Bitmap roleFlyImage;
	public static Bitmap roleHurtImage;
	public static Bitmap pauseBgImage;
	public static Bitmap pauseResumeImage;
	public static Bitmap roadElementImage;

	public static Bitmap numImage;

	public static Bitmap runPanelImage;
	public static Bitmap distanceBarImage;
	/**
	 * Shared sound player, created and enabled at the end of onCreate. GameRenderThread.initGame
	 * plays MusicPlayer.sounds[0] on it, and the render loop stops it when a game ends, so
	 * onCreate must have run before any game starts.
	 */
	public static MusicPlayer musicPlayer;

	public static Bitmap roadblockImage;
	public static Bitmap roadblock1Image;
	public static Bitmap dartShowImage;

	public static Bitmap gun01Image;
	public static Bitmap gun01LightImage;

	public static Bitmap gun02FootImage;
	public static Bitmap gun02Foot2Image;
	public static Bitmap gun03FootImage;
	public static Bitmap gun03Foot2Image;
	public static Bitmap protectFootImage;

	public static Bitmap gun02Image;
	public static Bitmap bulletImage;

	public static Bitmap gun03Image;
	public static Bitmap gun03LightImage;
	public static Bitmap protectImage;
	public static Bitmap btnSpeedImage;
	public static Bitmap gunLightImage;
	public static Bitmap gunDisImage;

	public static Bitmap enemyFlyImage;
	public static Bitmap flyDeadImage;

	public static Bitmap gameScoreTipsImage;

	/**
	 * Decodes the resource at its own size through the base context's resources, then makes a
	 * filtered copy at exactly width by height. The aspect ratio is not kept, so the source is
	 * stretched or squeezed to fit. The decoded original is then recycled unless scaling handed it
	 * back as the result, so only the scaled bitmap stays in memory and the caller owns it.
	 */
	private Bitmap loadScaledBitmap(int resId, int width, int height) {
		Bitmap originBitmap = BitmapFactory.decodeResource(
				this.getBaseContext().getResources(), resId);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(originBitmap, width,
				height, true);
		if (originBitmap != null && originBitmap != scaledBitmap && !originBitmap.isRecycled()) {
			originBitmap.recycle();
		}

		return scaledBitmap;
	}

	/**
	 * Runs before any activity of the process is created, so every static bitmap and the player
	 * are ready before a game screen reads them. Each load is done on the main thread during
	 * startup.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// loadScaledBitmap(R.drawable.bg, 3380, 320) returns a 3380 by 320 bitmap whatever the
		// source image's size is.
		bgImage = loadScaledBitmap(R.drawable.bg, 3380, 320);

		roadLeftImage = loadScaledBitmap(R.drawable.road_left, 25, 220);
		roadMidImage = loadScaledBitmap(R.drawable.road_mid, 100, 167);
		roadRightImage = loadScaledBitmap(R.drawable.road_right, 25, 220);

		roleRunImage = loadScaledBitmap(R.drawable.role_run, 250, 66);
		enemyImage = loadScaledBitmap(R.drawable.enemy, 200, 66);

		btnPauseImage = loadScaledBitmap(R.drawable.btn_pause, 30, 30);
		btnJumpImage = loadScaledBitmap(R.drawable.btn_jump, 120, 60);
		btnFireImage = loadScaledBitmap(R.drawable.btn_fire, 120, 60);

		roadElementImage = loadScaledBitmap(R.drawable.road_element, 420, 150);
		roleJumpImage = loadScaledBitmap(R.drawable.role_jump, 300, 66);
		enemyDeadImage = loadScaledBitmap(R.drawable.enemy_dead, 210, 66);
		numImage = loadScaledBitmap(R.drawable.num, 35, 30);

		roleHurtImage = loadScaledBitmap(R.drawable.role_hurt, 360, 120);

		pauseBgImage = loadScaledBitmap(R.drawable.pause_bg, 10, 10);
		pauseResumeImage = loadScaledBitmap(R.drawable.pause_resume, 300, 160);

		runPanelImage = loadScaledBitmap(R.drawable.run_panel, 130, 40);
		distanceBarImage = loadScaledBitmap(R.drawable.dis, 194, 23);

		roadblockImage = loadScaledBitmap(R.drawable.roadblock, 40, 35);
		roadblock1Image = loadScaledBitmap(R.drawable.roadblock1, 40, 35);
		dartShowImage = loadScaledBitmap(R.drawable.dartshow, 25, 25);
		roleFlyImage = loadScaledBitmap(R.drawable.role_fly, 420, 66);

		gun01Image = loadScaledBitmap(R.drawable.gun_01, 36, 11);
		gun01LightImage = loadScaledBitmap(R.drawable.gun_01_light, 1000, 113);

		gun02Foot2Image = loadScaledBitmap(R.drawable.gun_02_foot2, 40, 40);
		gun02FootImage = loadScaledBitmap(R.drawable.gun_02_foot, 40, 40);
		
		gun03Foot2Image = loadScaledBitmap(R.drawable.gun_03_foot2, 40, 40);
		gun03FootImage = loadScaledBitmap(R.drawable.gun_03_foot, 40, 40);
		
		protectFootImage = loadScaledBitmap(R.drawable.pretect_foot, 40, 40);

		gun02Image = loadScaledBitmap(R.drawable.gun_02, 34, 15);
		bulletImage = loadScaledBitmap(R.drawable.bullet, 24, 24);

		gun03Image = loadScaledBitmap(R.drawable.gun_03, 35, 14);
		gun03LightImage = loadScaledBitmap(R.drawable.gun_03_light, 1200, 62);
		protectImage = loadScaledBitmap(R.drawable.protect, 210, 80);
		btnSpeedImage = loadScaledBitmap(R.drawable.btn_speed, 56, 28);
		gunLightImage = loadScaledBitmap(R.drawable.gunlight, 54, 15);
		gunDisImage = loadScaledBitmap(R.drawable.gundis, 82, 22);

		enemyFlyImage = loadScaledBitmap(R.drawable.enemy_fly, 320, 114);
		flyDeadImage = loadScaledBitmap(R.drawable.fly_dead, 172, 114);

		gameScoreTipsImage = loadScaledBitmap(R.drawable.gamescore_tips, 180,
				70);

		// The player is built from the base context rather than an activity, so it isn't tied to
		// any one screen. It is enabled at once, so the first game can play sound without another
		// call.
		musicPlayer = new MusicPlayer(this.getBaseContext());
		musicPlayer.setEnabled(true);

		Log.v("", "Applictation OnCreate");
	}

	/**
	 * Only defers to the framework; the bitmaps and the player are released in finalize instead.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Each block checks for null and for an already recycled bitmap, so a field that was never
	 * loaded, or was freed earlier, is not recycled a second time.
	 */
	@Override
	public void finalize() {
		// recycle bitmap
		if (bgImage != null && !bgImage.isRecycled()) {
			bgImage.recycle();
			// Nulling the field after recycling means later readers see null instead of a recycled
			// bitmap, which can no longer be drawn. It also means a second run of this method
			// skips the field.
			bgImage = null;
		}
		
		if (gameScoreTipsImage != null && !gameScoreTipsImage.isRecycled()) {
			gameScoreTipsImage.recycle();
			gameScoreTipsImage = null;
		}
		
		if (flyDeadImage != null && !flyDeadImage.isRecycled()) {
			flyDeadImage.recycle();
			flyDeadImage = null;
		}
		
		if (enemyFlyImage != null && !enemyFlyImage.isRecycled()) {
			enemyFlyImage.recycle();
			enemyFlyImage = null;
		}
		
		if (gunDisImage != null && !gunDisImage.isRecycled()) {
			gunDisImage.recycle();
			gunDisImage = null;
		}

		if (gunLightImage != null && !gunLightImage.isRecycled()) {
			gunLightImage.recycle();
			gunLightImage = null;
		}

		if (btnSpeedImage != null && !btnSpeedImage.isRecycled()) {
			btnSpeedImage.recycle();
			btnSpeedImage = null;
		}
		
		if (protectImage != null && !protectImage.isRecycled()) {
			protectImage.recycle();
			protectImage = null;
		}
		
		if (gun03LightImage != null && !gun03LightImage.isRecycled()) {
			gun03LightImage.recycle();
			gun03LightImage = null;
		}

		if (gun03Image != null && !gun03Image.isRecycled()) {
			gun03Image.recycle();
			gun03Image = null;
		}
		
		if (bulletImage != null && !bulletImage.isRecycled()) {
			bulletImage.recycle();
			bulletImage = null;
		}

		if (gun02Image != null && !gun02Image.isRecycled()) {
			gun02Image.recycle();
			gun02Image = null;
		}
		
		if (protectFootImage != null && !protectFootImage.isRecycled()) {
			protectFootImage.recycle();
			protectFootImage = null;
		}
		
		if (gun03Foot2Image != null && !gun03Foot2Image.isRecycled()) {
			gun03Foot2Image.recycle();
			gun03Foot2Image = null;
		}
		
		if (gun03FootImage != null && !gun03FootImage.isRecycled()) {
			gun03FootImage.recycle();
			gun03FootImage = null;
		}
		
		if (gun02Foot2Image != null && !gun02Foot2Image.isRecycled()) {
			gun02Foot2Image.recycle();
			gun02Foot2Image = null;
		}

		if (gun02FootImage != null && !gun02FootImage.isRecycled()) {
			gun02FootImage.recycle();
			gun02FootImage = null;
		}

		if (gun01LightImage != null && !gun01LightImage.isRecycled()) {
			gun01LightImage.recycle();
			gun01LightImage = null;
		}

		if (gun01Image != null && !gun01Image.isRecycled()) {
			gun01Image.recycle();
			gun01Image = null;
		}
		
		if (roleFlyImage != null && !roleFlyImage.isRecycled()) {
			roleFlyImage.recycle();
			roleFlyImage = null;
		}

		if (dartShowImage != null && !dartShowImage.isRecycled()) {
			dartShowImage.recycle();
			dartShowImage = null;
		}

		if (roadblock1Image != null && !roadblock1Image.isRecycled()) {
			roadblock1Image.recycle();
			roadblock1Image = null;
		}

		if (roadblockImage != null && !roadblockImage.isRecycled()) {
			roadblockImage.recycle();
			roadblockImage = null;
		}

		if (runPanelImage != null && !runPanelImage.isRecycled()) {
			runPanelImage.recycle();
			runPanelImage = null;
		}

		if (distanceBarImage != null && !distanceBarImage.isRecycled()) {
			distanceBarImage.recycle();
			distanceBarImage = null;
		}

		if (pauseBgImage != null && !pauseBgImage.isRecycled()) {
			pauseBgImage.recycle();
			pauseBgImage = null;
		}

		if (pauseResumeImage != null && !pauseResumeImage.isRecycled()) {
			pauseResumeImage.recycle();
			pauseResumeImage = null;
		}

		if (roadLeftImage != null && !roadLeftImage.isRecycled()) {
			roadLeftImage.recycle();
			roadLeftImage = null;
		}

		if (roadMidImage != null && !roadMidImage.isRecycled()) {
			roadMidImage.recycle();
			roadMidImage = null;
		}

		if (roadRightImage != null && !roadRightImage.isRecycled()) {
			roadRightImage.recycle();
			roadRightImage = null;
		}

		if (roleRunImage != null && !roleRunImage.isRecycled()) {
			roleRunImage.recycle();
			roleRunImage = null;
		}

		if (enemyImage != null && !enemyImage.isRecycled()) {
			enemyImage.recycle();
			enemyImage = null;
		}

		if (btnPauseImage != null && !btnPauseImage.isRecycled()) {
			btnPauseImage.recycle();
			btnPauseImage = null;
		}

		if (btnJumpImage != null && !btnJumpImage.isRecycled()) {
			btnJumpImage.recycle();
			btnJumpImage = null;
		}

		if (btnFireImage != null && !btnFireImage.isRecycled()) {
			btnFireImage.recycle();
			btnFireImage = null;
		}

		if (roadElementImage != null && !roadElementImage.isRecycled()) {
			roadElementImage.recycle();
			roadElementImage = null;
		}

		if (roleJumpImage != null && !roleJumpImage.isRecycled()) {
			roleJumpImage.recycle();
			roleJumpImage = null;
		}
		if (enemyDeadImage != null && !enemyDeadImage.isRecycled()) {
			enemyDeadImage.recycle();
			enemyDeadImage = null;
		}

		if (numImage != null && !numImage.isRecycled()) {
			numImage.recycle();
			numImage = null;
		}
		if (roleHurtImage != null && !roleHurtImage.isRecycled()) {
			roleHurtImage.recycle();
			roleHurtImage = null;
			Log.v("", "Free mHurtImage image In Application");
		}
		
		Log.v("", "Free image In Application");

		// The player is stopped before its resources are released. musicPlayer is dereferenced directly
		// here, so onCreate must have created it.
		musicPlayer.stop();
		musicPlayer.release();
	}
}
