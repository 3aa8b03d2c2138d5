/*
 * Snaps the vibration strength seekbar to multiples of 200 and saves each snapped value as
 * "vibrationStrength".
 */
package com.valsatix.screenofflockdonate;

import android.widget.SeekBar;

/**
 * Listener: Vibration strength value seekbar
*/
final class VibrationStrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SettingActivity activity;

	VibrationStrengthSeekListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Vibration Strength value, kept in steps of 200
		progress = Math.round(progress / 200f) * 200;
		seekBar.setProgress(progress);
		activity.prefsEditor.putInt("vibrationStrength", progress);
		activity.prefsEditor.commit();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
