/*
 * Runs one lock request. Without an active device administrator, it starts the system add-admin
 * screen and finishes. Otherwise it plays the optional start vibration and sound, picks the delay
 * animation and starts ScreenLockTask on a new thread. The TV Static style leaves Main for
 * TvStatic, which brings Main back with tvStaticPlayed set, so the second pass skips the start
 * effects and the animation and goes straight to the lock. timeUsed and elapsedSinceCreate record
 * the animation length and the setup time.
 */
package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Launcher entry: asks for device administration when the app has none, otherwise plays the
 * delay lock animation and locks through ScreenLockTask.
 */
public class Main extends Activity {
	SharedPreferences preferences;
	DevicePolicyManager devicePolicyManager;
	ImageView staticImageView;
	AnimationDrawable staticAnimation;
	/**
	 * Animation length in milliseconds: 500 for the Color style, the summed frame durations for
	 * frame animations, and 0 otherwise.
	 */
	long timeUsed = 0;
	/**
	 * Milliseconds from the start of onCreate until just before the lock thread starts.
	 */
	long elapsedSinceCreate = 0;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Taken before super.onCreate, so layout inflation and the preference reads count toward
		// elapsedSinceCreate.
		final long created = SystemClock.uptimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		staticImageView = (ImageView) findViewById(R.id.staticImageView);

		final ComponentName admin = new ComponentName(this, LockAdminReceiver.class);
		if (!devicePolicyManager.isAdminActive(admin)) {
			// lockNow needs an active device administrator, so ask for it first
			final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
			startActivity(intent);
			// The runnable runs on the main thread after onCreate returns, not inside it.
			staticImageView.post(new FinishMainRunnable(this));
			return;
		}

		// Missing extras are replaced by an empty bundle, so getBoolean and the later putExtras
		// need no null checks.
		final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		// TvStatic brings Main back with this marker once the static has played
		final boolean afterTvStatic = extras.getBoolean("tvStaticPlayed", false);
		// Created before the sound player so the player's completion listener can be tied to this
		// task.
		final ScreenLockTask task = new ScreenLockTask(this);

		if (!afterTvStatic) {
			// vibration and sound that belong to the start of the animation
			if (preferences.getBoolean("enableVibration", false) && preferences.getBoolean("startVibWithAnim", false)) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(preferences.getInt("vibrationStrength", 0));
			}
			final MediaPlayer player = preferences.getBoolean("playSoundAnimStart", false)
					? SoundPlayerFactory.createSoundPlayer(this, "lockSound") : null;
			// The null check covers a preference that is off as well as a player that was not
			// created.
			if (player != null) {
				player.setOnCompletionListener(new LockSoundCompletionListener(task));
				player.start();
			}
		}

		// The delay animation plays only on the first pass. After TvStatic the lock proceeds
		// without another animation.
		if (preferences.getBoolean("isDelayLock", false) && !afterTvStatic) {
			// anim_list: 0 None, 1 Color, 2 TV Static, 3 and on frame animations
			int style = preferences.getInt("animStyle", 0);
			if (preferences.getBoolean("isRandomAnim", false)) {
				// Keeps the stored style when no animation is ticked for the random choice.
				style = randomStyle(this, style);
			}
			if (style == 1) {
				staticImageView.setBackgroundColor(Color.BLACK);
				timeUsed = 500;
			} else if (style == 2) {
				final Intent tvStatic = new Intent(this, TvStatic.class);
				tvStatic.putExtras(extras);
				tvStatic.putExtra("tvStaticPlayed", true);
				startActivity(tvStatic);
				// Returning here skips the workaround service and the lock thread. They run in the
				// Main that TvStatic starts later.
				finish();
				return;
			} else if (style >= 3) {
				staticImageView.setImageResource(R.drawable.fade_out);
				staticAnimation = (AnimationDrawable) staticImageView.getDrawable();
				timeUsed = animationLength(staticAnimation);
				// The animation is started from a posted runnable rather than inside onCreate.
				staticImageView.post(new StartThreadRunnable(this));
			}
		}

		if (preferences.getBoolean("useRelockWorkaround", false)) {
			startService(new Intent(this, ScreenOffWorkAroundService.class));
		}
		elapsedSinceCreate = SystemClock.uptimeMillis() - created;
		// The lock runs off the main thread so the animation posted above keeps playing.
		new Thread(task).start();
	}

	/**
	 * A random one of the animations ticked in the settings (anim_list from index 2), or the given
	 * style when none is ticked.
	 */
	static int randomStyle(final Context context, final int style) {
		final boolean[] ticked = SettingActivity.getRandomAnimChecked(context);
		final ArrayList<Integer> styles = new ArrayList<Integer>();
		for (int i = 0; i < ticked.length; i++) {
			if (ticked[i]) {
				// Flag i stands for style i + 2. For example, ticking the first and third flags
				// gives styles 2 and 4, and style 2 leads into TvStatic.
				styles.add(i + 2);
			}
		}
		return styles.isEmpty() ? style : styles.get(new Random().nextInt(styles.size()));
	}

	/** The length of one run through the frames, in milliseconds. */
	static int animationLength(final AnimationDrawable animation) {
		int length = 0;
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			// For example, frames of 100, 100 and 300 ms give 500. An animation with no frames
			// gives 0.
			length += animation.getDuration(i);
		}
		return length;
	}
}
