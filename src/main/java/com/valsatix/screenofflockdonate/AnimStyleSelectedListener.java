/*
 * Saves the spinner's selected position as the animStyle preference and commits it at once on each
 * selection. When the selection is cleared, the stored value stays as it was.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.AdapterView;

final class AnimStyleSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final SettingActivity activity;
	
	AnimStyleSelectedListener(final SettingActivity originActivity) {
		this.activity = originActivity;
	}

	@Override
	public final void onItemSelected(final AdapterView< ? > parent, final View view, final int position,
			final long id) {
		activity.prefsEditor.putInt ("animStyle", parent.getSelectedItemPosition ());
		activity.prefsEditor.commit ();		
	}

	@Override
	public final void onNothingSelected(final AdapterView< ? > parent) {
		// do nothing		
	}

}
