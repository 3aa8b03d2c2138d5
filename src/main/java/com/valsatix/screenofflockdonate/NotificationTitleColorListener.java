package com.valsatix.screenofflockdonate;

import yuku.ambilwarna.h;

/**
 * Color picker callback for the notification title color
*/
final class NotificationTitleColorListener implements h {
	final NotificationTitleColorClickListener owner;

	NotificationTitleColorListener(final NotificationTitleColorClickListener parent) {
    	owner = parent;
    }

	/**
	 * Updates the swatch and commits the color before refreshSettings, so the refresh reads the
	 * new value.
	 */
	@Override
	public final void a(int color) {
		owner.activity.titleColorView.setBackgroundColor(color);
		owner.activity.prefsEditor.putInt("currentNotificationTitleColor", color);
		owner.activity.prefsEditor.commit();
		SettingActivity.refreshSettings(owner.activity);
	}
}
