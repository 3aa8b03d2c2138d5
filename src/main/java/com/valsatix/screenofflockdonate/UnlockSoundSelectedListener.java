/*
 * Handles selections on the unlock-sound spinner. Position 0 disables the custom-sound button and
 * the volume bar, and position 6 enables both. Any other position enables only the volume bar and
 * previews that sound at its current volume. The position is saved as "unlockSound".
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener: Unlock Sound item selected
*/
final class UnlockSoundSelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingActivity activity;

	UnlockSoundSelectedListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long rowID) {
		// Unlock Sound spinner
		if (activity.unlockSoundSpinner.getSelectedItemPosition() == 0) {
			activity.customUnlockSoundButton.setEnabled(false);
			activity.unlockVolumeBar.setEnabled(false);
		} else if (activity.unlockSoundSpinner.getSelectedItemPosition() == 6) {
			activity.customUnlockSoundButton.setEnabled(true);
			activity.unlockVolumeBar.setEnabled(true);
		} else {
			activity.customUnlockSoundButton.setEnabled(false);
			activity.unlockVolumeBar.setEnabled(true);
			// preview the selected sound unless this selection is to be skipped
			if (!activity.skipUnlockSoundPreview) {
				SettingActivity.applySoundSelection(activity, 
						activity.unlockSoundSpinner
								.getSelectedItemPosition(),
						activity.unlockVolumeBar.getProgress());
			}
		}
		activity.skipUnlockSoundPreview = false;
		activity.prefsEditor.putInt("unlockSound", activity.unlockSoundSpinner
				.getSelectedItemPosition());
		activity.prefsEditor.commit();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
