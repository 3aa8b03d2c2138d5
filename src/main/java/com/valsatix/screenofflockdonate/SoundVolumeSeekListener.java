/*
 * Stores a bar's progress under the key given at construction, committing on every change, so the
 * lock and unlock volume bars share one class.
 */
package com.valsatix.screenofflockdonate;

import android.widget.SeekBar;

/**
 * Listener: Lock or unlock sound volume seekbar, stored in tenths (0 to 10)
*/
final class SoundVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SettingActivity activity;
	final String key;

	SoundVolumeSeekListener(final SettingActivity parent, final String volumeKey) {
		activity = parent;
		key = volumeKey;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// fromUser is ignored, so a setProgress made in code after the listener is attached is
		// stored too.
		activity.prefsEditor.putInt(key, progress);
		activity.prefsEditor.commit();
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
