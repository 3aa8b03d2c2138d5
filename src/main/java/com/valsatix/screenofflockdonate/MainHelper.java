/*
 * Entry activity for the widget and the notification. When launched from the notification, it
 * closes the notification shade. Without device administration it shows a dialog that cannot be
 * cancelled. Delay locks are forwarded to Main together with their extras. Otherwise it plays the
 * optional sound and vibration and locks on a background thread through HelperLockRunnable, which
 * receives the player.
 */
package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

/**
 * Locks from a home screen widget or the notification: hands a delay lock to Main, otherwise
 * locks through HelperLockRunnable.
 */
public class MainHelper extends Activity {
	SharedPreferences preferences;
	DevicePolicyManager devicePolicyManager;
	boolean isPreview = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

		final Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getBoolean("launchFromNotification", false)) {
			// close the notification shade first
			sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}

		if (!devicePolicyManager.isAdminActive(new ComponentName(this, LockAdminReceiver.class))) {
			new AlertDialog.Builder(this).setMessage(R.string.admin_required).setCancelable(false)
					.setPositiveButton("OK", new HelperFinishClickListener(this)).show();
			return;
		}

		if (preferences.getBoolean("isDelayLock", false)) {
			// Main plays the animation and locks
			final Intent main = new Intent(this, Main.class);
			if (extras != null) {
				// Extras such as launchFromNotification pass on to Main.
				main.putExtras(extras);
			}
			startActivity(main);
			finish();
			return;
		}

		// Unlike Main, the player is created even when the start sound is off. HelperLockRunnable
		// receives it either way, and it may be null.
		final MediaPlayer player = SoundPlayerFactory.createSoundPlayer(this, "lockSound");
		if (player != null && preferences.getBoolean("playSoundAnimStart", false)) {
			player.setOnCompletionListener(new HelperSoundReleaseListener(this));
			player.start();
		}
		if (preferences.getBoolean("enableVibration", false) && preferences.getBoolean("startVibWithAnim", false)) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(preferences.getInt("vibrationStrength", 0));
		}
		// The lock runs off the main thread, after the sound has started.
		new Thread(new HelperLockRunnable(this, player)).start();
	}
}
