/*
 * Flips the back-to-launcher checkbox on click and commits its new state under "backToLauncher",
 * without touching any other view.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Back to Home Screen Toggle
*/
final class BackToLauncherToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	BackToLauncherToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Back to Launcher checkbox
		((CheckedTextView) v).toggle();
		// Read after toggle(), so the stored value is the state the user just chose.
		activity.prefsEditor.putBoolean("backToLauncher", activity.backToLauncherCheck
				.isChecked());
		activity.prefsEditor.commit();
	}
}
