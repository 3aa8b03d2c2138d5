/*
 * Saves the spinner's selected position as the soundType preference and commits it at once.
 * SoundPlayerFactory maps 0 to 3 onto the notification, music, ring and system streams, so the
 * spinner order must match.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.AdapterView;

final class SoundTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final SettingActivity activity;
	
	SoundTypeSelectedListener(final SettingActivity originActivity) {
		this.activity = originActivity;
	}

	@Override
	public final void onItemSelected(final AdapterView< ? > parent, final View view, final int position,
			final long id) {
		activity.prefsEditor.putInt ("soundType", parent.getSelectedItemPosition ());
		activity.prefsEditor.commit ();		
	}

	@Override
	public final void onNothingSelected(final AdapterView< ? > parent) {
		// ignore
	}

}
