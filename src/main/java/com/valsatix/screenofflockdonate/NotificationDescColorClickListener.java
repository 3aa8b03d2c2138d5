package com.valsatix.screenofflockdonate;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Listener: Choose notification description text color
*/
final class NotificationDescColorClickListener implements View.OnClickListener {
	final SettingActivity activity;

	NotificationDescColorClickListener(final SettingActivity parent) {
		activity = parent;
	}

	/**
	 * Starts from the saved description color, defaulting to 0xff727272 with full alpha.
	 * NotificationDescColorListener.onOk stores whatever color it receives.
	 */
	@Override
	public final void onClick(View v) {
		// Choose Lock Notification Description Text Color button
		new AmbilWarnaDialog(activity, activity.prefs.getInt(
				"currentNotificationDescColor", 0xff727272),
				new NotificationDescColorListener(this)).show();
	}
}
