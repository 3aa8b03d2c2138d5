/*
 * Flips the vibrate-with-animation checkbox and commits its new state as "startVibWithAnim";
 * VibrationToggleListener controls whether this checkbox is enabled.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Start Vibration With Animation Toggle
*/
final class StartVibWithAnimToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	StartVibWithAnimToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Vibrate with animation checkbox
		((CheckedTextView) v).toggle();
		// Read after toggle(), so the saved value is the user's new choice.
		activity.prefsEditor.putBoolean("startVibWithAnim",
				activity.vibrateAnimStartCheck.isChecked());
		activity.prefsEditor.commit();
	}
}
