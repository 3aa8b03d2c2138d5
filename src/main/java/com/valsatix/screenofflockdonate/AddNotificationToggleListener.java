/*
 * Flips the lock-notification checkbox, enables the default-style checkbox only while
 * notifications are on, saves "isAddNotification", then calls SettingActivity.refreshSettings.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Lock Notification Toggle
*/
final class AddNotificationToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	AddNotificationToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Notification checkbox
		((CheckedTextView) v).toggle();
		// The new state is read from notificationCheck after the toggle, so this relies on v being
		// that same checkbox.
		if (activity.notificationCheck.isChecked()) {
			activity.defaultNotifStyleCheck.setEnabled(true);
		} else {
			activity.defaultNotifStyleCheck.setEnabled(false);
		}
		activity.prefsEditor.putBoolean("isAddNotification", activity.notificationCheck.isChecked());
		activity.prefsEditor.commit();
		SettingActivity.refreshSettings(activity);
	}
}
