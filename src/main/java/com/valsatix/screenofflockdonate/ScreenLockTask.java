/*
 * Locks the device from the Main activity in steps. It raises its thread priority, sleeps for
 * main.timeUsed plus main.elapsedSinceCreate, optionally vibrates, calls lockNow and repeats the
 * lock on API 15 to 16. It then either plays the lock sound or finishes Main after 200 ms; the
 * player comes from SoundPlayerFactory and LockSoundCompletionListener finishes Main when playback
 * ends. Afterwards it clears the static image background and may return to the home screen.
 */
package com.valsatix.screenofflockdonate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;

final class ScreenLockTask implements Runnable {
	
	final Main main;
	
	ScreenLockTask(final Main activity) {
		this.main = activity;
	}
	
	@Override
	public final void run() {
		
		// raise thread priority except on the LG LS670
		if(!(Build.MODEL.equals ("LS670"))) {
			Process.setThreadPriority (Process.THREAD_PRIORITY_URGENT_AUDIO);
		}
		try {
			// The wait is the sum of the two Main fields in milliseconds, so 800 and 150 sleep 950
			// ms before locking. A negative sum makes Thread.sleep throw IllegalArgumentException,
			// which this catch does not handle.
			Thread.sleep (main.timeUsed + main.elapsedSinceCreate);
		} catch (InterruptedException e) {
			// ignore
		}
		// vibrationStrength is passed to vibrate as a length in milliseconds. It is skipped when
		// vibration already started with the animation.
		if(main.preferences.getBoolean ("enableVibration", false) && !main.preferences.getBoolean ("startVibWithAnim", false)) {
			final Vibrator vibrator = (Vibrator) main.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate (main.preferences.getInt ("vibrationStrength", 0));
		}
		
		main.devicePolicyManager.lockNow ();
			
		// relock workaround for API 15 and 16: repeatedly perform the lock
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				&& android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN
				&& main.preferences.getBoolean ("useRelockWorkaround2", true)) {
				// Twenty repeat locks 50 ms apart. Unlike HelperLockRunnable, this workaround is
				// on when the preference is unset.
				for(int i = 0; i < 20; i++) {
					try {
						Thread.sleep (50);
					} catch (InterruptedException e) {
						// do nothing
					}
					main.devicePolicyManager.lockNow ();
				}
		}
		
		final int soundEnabled = main.preferences.getInt ("lockSound", 0);
		
		// Unlike the helper path, this has no preview check. A null player from SoundPlayerFactory
		// fails at setOnCompletionListener and lands in the catch below, which finishes Main after
		// 200 ms.
		if(soundEnabled != 0 && !main.preferences.getBoolean ("playSoundAnimStart", false)) {
			// a sound is checked, so get it
			MediaPlayer soundObject;
			
			try {
				soundObject = SoundPlayerFactory.createSoundPlayer (main.getApplicationContext (), "lockSound");
								
				soundObject.setOnCompletionListener (new LockSoundCompletionListener(this));
				soundObject.start ();
			} catch (Exception e) {
				// something happened creating sound
				// finish without a sound
				try {
					Thread.sleep (200);
				} catch (InterruptedException e1) {
					// do nothing
				}
				main.finish();
			}
		} else {
			// no sound selected, so finish gracefully
			try {
				Thread.sleep (200);
			} catch (InterruptedException e) {
				// do nothing
			}
			main.finish();
		}
		
		// clear the image background
		main.staticImageView.setBackgroundColor (Color.TRANSPARENT);
		
		// The one-second sleep blocks this thread before the home intent is sent. NEW_TASK is
		// required to start an activity from the application context.
		if(main.preferences.getBoolean("backToLauncher", false)) {
			try {
				Thread.sleep (1000);
			} catch (InterruptedException e) {
				e.printStackTrace ();
			}
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			main.getApplicationContext ().startActivity (intent);
		}
	}

}
