/*
 * Handles selections on the lock-sound spinner. Position 0 disables the custom-sound, play-sound
 * and volume controls, and position 6 enables all three. Any other position enables play-sound and
 * volume and previews that sound at the current volume. The position is then saved as "lockSound".
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener: Lock sound item selected
*/
final class LockSoundSelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingActivity activity;

	LockSoundSelectedListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long rowID) {
		// Lock Sound spinner
		if (activity.lockSoundSpinner.getSelectedItemPosition() == 0) {
			activity.customLockSoundButton.setEnabled(false);
			activity.playSoundCheck.setEnabled(false);
			activity.lockVolumeBar.setEnabled(false);
		} else if (activity.lockSoundSpinner.getSelectedItemPosition() == 6) {
			activity.customLockSoundButton.setEnabled(true);
			activity.playSoundCheck.setEnabled(true);
			activity.lockVolumeBar.setEnabled(true);
		} else {
			activity.customLockSoundButton.setEnabled(false);
			activity.playSoundCheck.setEnabled(true);
			activity.lockVolumeBar.setEnabled(true);
			// preview the selected sound unless this selection is to be skipped
			if (!activity.skipLockSoundPreview) {
				SettingActivity.applySoundSelection(activity, 
						activity.lockSoundSpinner.getSelectedItemPosition(),
						activity.lockVolumeBar.getProgress());
			}
		}
		activity.skipLockSoundPreview = false;
		activity.prefsEditor.putInt("lockSound", activity.lockSoundSpinner
				.getSelectedItemPosition());
		activity.prefsEditor.commit();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
