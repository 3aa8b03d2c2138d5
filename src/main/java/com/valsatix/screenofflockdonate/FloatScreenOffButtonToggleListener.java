/*
 * Flips the floating screen-off button checkbox and switches its dependent controls as a group.
 * When on, the notification checkbox is forced checked and locked, and the float-notification,
 * size, opacity and apply controls are enabled; when off, the reverse happens. The choice is saved
 * as "useFloatScreenOffBtn" and settings are refreshed.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Use Floating Screen Off Button Toggle
*/
final class FloatScreenOffButtonToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	FloatScreenOffButtonToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Use Floating Screen Off Button checkbox
		((CheckedTextView) v).toggle();
		if (activity.floatScreenOffCheck.isChecked()) {
			activity.notificationCheck.setEnabled(false);
			// Only the checkbox's view state changes here; this method never writes the
			// "isAddNotification" preference.
			activity.notificationCheck.setChecked(true);
			activity.disableFloatNotifCheck.setEnabled(true);
			activity.floatBtnSizeSpinner.setEnabled(true);
			activity.floatOpacityBar.setEnabled(true);
			activity.floatApplyButton.setEnabled(true);
		} else {
			activity.notificationCheck.setEnabled(true);
			activity.notificationCheck.setChecked(false);
			activity.disableFloatNotifCheck.setEnabled(false);
			activity.floatBtnSizeSpinner.setEnabled(false);
			activity.floatOpacityBar.setEnabled(false);
			activity.floatApplyButton.setEnabled(false);
		}
		activity.prefsEditor.putBoolean("useFloatScreenOffBtn",
				activity.floatScreenOffCheck.isChecked());
		activity.prefsEditor.commit();
		SettingActivity.refreshSettings(activity);
	}
}
