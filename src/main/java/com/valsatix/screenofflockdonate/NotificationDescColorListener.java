/*
 * Receives the colour picked in the description-colour dialog. On OK it paints the swatch, saves
 * the int as "currentNotificationDescColor" and refreshes settings; cancel changes nothing.
 */
package com.valsatix.screenofflockdonate;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Color picker callback for the notification description color
*/
final class NotificationDescColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final NotificationDescColorClickListener owner;

	NotificationDescColorListener(final NotificationDescColorClickListener parent) {
    	owner = parent;
    }

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		owner.activity.descColorView.setBackgroundColor(color);
		// Stored exactly as the dialog returns it, as a colour int, with no range check.
		owner.activity.prefsEditor.putInt("currentNotificationDescColor", color);
		owner.activity.prefsEditor.commit();
		SettingActivity.refreshSettings(owner.activity);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
