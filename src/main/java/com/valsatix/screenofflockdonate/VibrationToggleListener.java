/*
 * Flips the vibration checkbox, enables the vibrate-with-animation checkbox and the strength bar
 * only while vibration is on, and stores "enableVibration".
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Vibration Toggle
*/
final class VibrationToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	VibrationToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Vibration Checkbox
		((CheckedTextView) v).toggle();
		// Disabling the dependent controls keeps their checked state and progress, and this method
		// does not change their saved values.
		if (activity.vibrationCheck.isChecked()) {
			activity.vibrateAnimStartCheck.setEnabled(true);
			activity.vibrationBar.setEnabled(true);
		} else {
			activity.vibrateAnimStartCheck.setEnabled(false);
			activity.vibrationBar.setEnabled(false);
		}
		activity.prefsEditor.putBoolean("enableVibration",
				activity.vibrationCheck.isChecked());
		activity.prefsEditor.commit();
	}
}
