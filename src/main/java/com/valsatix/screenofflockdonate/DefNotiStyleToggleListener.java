/*
 * Flips the use-default-style checkbox, commits it as "useDefNotiStyle", and then calls
 * SettingActivity.refreshSettings.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Lock Notification Default Style Toggle
*/
final class DefNotiStyleToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	DefNotiStyleToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Use Default Style checkbox
		((CheckedTextView) v).toggle();
		// Read after toggle(), so the saved flag is the newly chosen state.
		activity.prefsEditor.putBoolean("useDefNotiStyle", activity.defaultNotifStyleCheck.isChecked());
		activity.prefsEditor.commit();
		SettingActivity.refreshSettings(activity);
	}
}
