/*
 * Flips the delay-lock checkbox, sets which animation controls can be used, and stores
 * "isDelayLock".
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Delay Lock Toggle
*/
final class DelayLockToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	DelayLockToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Delay Lock checkbox
		((CheckedTextView) v).toggle();
		// There are three cases. With delay on and random off, the spinner and the random checkbox
		// are both enabled. With delay on and random on, the spinner is disabled and the random
		// checkbox stays enabled. With delay off, both are disabled.
		if (activity.delayLockCheck.isChecked()
				&& !activity.randomAnimCheck.isChecked()) {
			activity.animSpinner.setEnabled(true);
			activity.randomAnimCheck.setEnabled(true);
		} else if (activity.delayLockCheck.isChecked()
				&& activity.randomAnimCheck.isChecked()) {
			activity.animSpinner.setEnabled(false);
			activity.randomAnimCheck.setEnabled(true);
		} else {
			activity.animSpinner.setEnabled(false);
			activity.randomAnimCheck.setEnabled(false);
		}
		activity.prefsEditor.putBoolean("isDelayLock", activity.delayLockCheck
				.isChecked());
		activity.prefsEditor.commit();
	}
}
