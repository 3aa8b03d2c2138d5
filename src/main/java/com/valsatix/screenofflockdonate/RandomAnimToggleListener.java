/*
 * Flips the random-animation checkbox, switches between the single-animation spinner and the
 * random-selection button, and stores "isRandomAnim".
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Random Animation Toggle
*/
final class RandomAnimToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	RandomAnimToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Random Anim checkbox
		((CheckedTextView) v).toggle();
		// The spinner is enabled only when delay lock is on and random is off. Every other case
		// enables the random select button instead, even when delay lock is off.
		if (activity.delayLockCheck.isChecked()
				&& !activity.randomAnimCheck.isChecked()) {
			activity.animSpinner.setEnabled(true);
			activity.randomAnimSelectButton.setEnabled(false);
		} else {
			activity.animSpinner.setEnabled(false);
			activity.randomAnimSelectButton.setEnabled(true);
		}
		activity.prefsEditor.putBoolean("isRandomAnim",
				activity.randomAnimCheck.isChecked());
		activity.prefsEditor.commit();
	}
}
