/*
 * Locks the device for MainHelper and then closes it. The steps are an optional vibration,
 * DevicePolicyManager.lockNow, an optional burst of repeat locks on API 15 to 16, then either a
 * lock sound whose completion finishes the activity or an immediate finish. The caller supplies
 * the MediaPlayer, and HelperFinishSoundListener releases it after playback. With backToLauncher
 * set, the thread then waits one second and opens the home screen.
 */
package com.valsatix.screenofflockdonate;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

final class HelperLockRunnable implements Runnable {

	final MainHelper helper;
	final MediaPlayer player;

	HelperLockRunnable(final MainHelper activity, final MediaPlayer myPlayer) {
		this.helper = activity;
		this.player = myPlayer;
	}

	@Override
	public final void run() {

		// Vibrates here only when vibration is on and was not already started with the animation.
		// vibrationStrength is passed to vibrate as a length in milliseconds.
		if (helper.preferences.getBoolean("enableVibration", false) && !helper.preferences.getBoolean("startVibWithAnim", false)) {
			final Vibrator vibrator = (Vibrator) helper.getApplication()
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(helper.preferences.getInt("vibrationStrength", 0));
		}

		helper.devicePolicyManager.lockNow();

		// relock workaround for API 15 and 16: repeatedly perform the lock
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				&& android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN
				&& helper.preferences.getBoolean("useRelockWorkaround2", false)) {
			// Twenty more locks 50 ms apart span about one second after the first lock. Here the
			// workaround is off when the preference is unset.
			for (int i = 0; i < 20; i++) {
				try {
					Thread.sleep(50);
				} catch (final InterruptedException e) {
					// do nothing
				}
				helper.devicePolicyManager.lockNow();
			}

		}

		final int soundEnabled = helper.preferences.getInt("lockSound", 0);

		// A sound plays only when one is chosen, this is not a preview, and it was not already
		// played at animation start. Each branch ends with finish, either now or when the sound
		// completes.
		if (soundEnabled != 0 && !helper.isPreview  && !helper.preferences.getBoolean("playSoundAnimStart", false)) {
			try {
				// A null player (a sound that can't be opened) finishes at once, without a sound.
				if(player != null) {
					player.setOnCompletionListener(new HelperFinishSoundListener(this));
					player.start();
				} else {
					helper.finish();
				}
			} catch (final Exception e) {
				// finish without a sound
				helper.finish();
			}
		} else {
			// no sound selected, so finish gracefully
			helper.finish();
		}
		
		// This runs after finish has been requested. The one-second sleep blocks this thread
		// before the home intent is sent, and NEW_TASK is required to start an activity from the
		// application context.
		if (helper.preferences.getBoolean("backToLauncher", false)) {
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			helper.getApplicationContext().startActivity(intent);
		}

	}

}
