package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Disable Floating Screen Off Button Notification
*/
final class DisableFloatBtnNotificationListener implements View.OnClickListener {
	final SettingActivity activity;

	DisableFloatBtnNotificationListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Disable Floating Screen Off Button Notification checkbox
		((CheckedTextView) v).toggle();
		// Stores the value only. FloatScreenOffButtonToggleListener enables this checkbox only
		// while the floating button option is on.
		activity.prefsEditor.putBoolean(
				"disableFloatScreenOffBtnNotification", activity.disableFloatNotifCheck
						.isChecked());
		activity.prefsEditor.commit();
	}
}
