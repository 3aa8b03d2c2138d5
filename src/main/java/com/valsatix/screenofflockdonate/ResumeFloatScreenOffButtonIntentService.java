/*
 * Restores the floating screen-off button. It reopens the FloatScreenOffButton window, records in
 * preferences that the button is in use, and cancels notification 10.
 */
package com.valsatix.screenofflockdonate;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import wei.mark.standout.StandOutWindow;

public class ResumeFloatScreenOffButtonIntentService extends IntentService {

	public ResumeFloatScreenOffButtonIntentService() {
		super("ResumeFloatScreenOffButtonIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Closing first means the window is shown afresh whether or not it was already open.
		StandOutWindow.close(getApplicationContext(), FloatScreenOffButton.class);
		StandOutWindow.show(getApplicationContext(), FloatScreenOffButton.class);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("useFloatScreenOffBtn", true);
		// commit writes synchronously, so the flag is stored before the notification goes away.
		editor.commit();
		// This id must match the one the notification was posted with.
		notificationManager.cancel(10);
	}
}
