package com.valsatix.screenofflockdonate;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Listener: Choose notification title text color
*/
final class NotificationTitleColorClickListener implements View.OnClickListener {
	final SettingActivity activity;

	NotificationTitleColorClickListener(final SettingActivity parent) {
		activity = parent;
	}

	/**
	 * Starts from the saved title color, defaulting to opaque black.
	 * NotificationTitleColorListener.onOk stores whatever color it receives.
	 */
	@Override
	public final void onClick(View v) {
		// Choose Lock Notification Title Text Color button
		new AmbilWarnaDialog(activity, activity.prefs.getInt(
				"currentNotificationTitleColor", Color.BLACK),
				new NotificationTitleColorListener(this)).show();
	}
}
