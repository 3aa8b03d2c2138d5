/*
 * Handles each start request on the IntentService worker thread. It starts the lock sound if a
 * player is returned, vibrates if enabled, then locks the device.
 */
package com.valsatix.screenofflockdonate;

import android.app.IntentService;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class ScreenOffLockService extends IntentService {
	SharedPreferences preferences;
	DevicePolicyManager devicePolicyManager;
	int counter = 0;

	public ScreenOffLockService() {
		super("ScreenOffLockService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Both values are fetched again for every intent, not kept from construction.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);

		MediaPlayer mediaPlayerLockSound = SoundPlayerFactory.createSoundPlayer(getApplicationContext(), "lockSound");
		if (mediaPlayerLockSound != null) {
			mediaPlayerLockSound.setOnCompletionListener (new ServiceSoundCompletionListener(this));
			// Playback runs asynchronously, so the lock below happens while the sound is still
			// playing.
			mediaPlayerLockSound.start();
		}
		if (preferences.getBoolean("enableVibration", false)) {
			Vibrator v = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
			// The stored int is passed as the vibration duration in milliseconds; the default is
			// 0.
			v.vibrate(preferences.getInt("vibrationStrength",0));
		}
		// lockNow needs this app to be an active device administrator, or it throws
		// SecurityException.
		devicePolicyManager.lockNow();
	}
}
