/*
 * Flips the clicked CheckedTextView, then saves the activity's playSoundCheck state as the
 * playSoundAnimStart preference. When the clicked view is playSoundCheck, toggling first makes the
 * saved value the new state.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

final class PlaySoundAnimToggleListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	PlaySoundAnimToggleListener(final SettingActivity originActivity) {
		this.activity = originActivity;
	}
	
	@Override
	public final void onClick(final View v) {
		((CheckedTextView) v).toggle ();
		activity.prefsEditor.putBoolean ("playSoundAnimStart", activity.playSoundCheck.isChecked ());
		activity.prefsEditor.commit ();
	}

}
