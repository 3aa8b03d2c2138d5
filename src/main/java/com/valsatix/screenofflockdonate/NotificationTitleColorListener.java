/*
 * Receives the colour picked in the title-colour dialog. On OK it paints the swatch, saves the int
 * as "currentNotificationTitleColor" and refreshes settings; cancel changes nothing.
 */
package com.valsatix.screenofflockdonate;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Color picker callback for the notification title color
*/
final class NotificationTitleColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final NotificationTitleColorClickListener owner;

	NotificationTitleColorListener(final NotificationTitleColorClickListener parent) {
    	owner = parent;
    }

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		owner.activity.titleColorView.setBackgroundColor(color);
		// Stored exactly as the dialog returns it, as a colour int, with no range check.
		owner.activity.prefsEditor.putInt("currentNotificationTitleColor", color);
		owner.activity.prefsEditor.commit();
		SettingActivity.refreshSettings(owner.activity);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
