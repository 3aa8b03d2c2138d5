/*
 * Handles the language spinner. A position different from the stored one is saved and turned into
 * a locale code through LanguageCodes. It is then applied to the activity's resources, and the
 * settings screen is finished and started again so its layout inflates with the new strings.
 */
package com.valsatix.screenofflockdonate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener: Language item selected; stores it, applies it and reopens the settings screen
*/
final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
	final SpinnerListenerRunnable owner;

	LanguageSelectListener(final SpinnerListenerRunnable parent) {
		owner = parent;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		final SettingActivity activity = owner.activity;
		// The stored language is already applied; only another one reopens the screen.
		if (position == activity.prefs.getInt("language", 0)) {
			return;
		}
		activity.prefsEditor.putInt("language", position);
		activity.prefsEditor.commit();
		// The code comes from the item's text, while the stored value is its position.
		// SettingActivity.onCreate maps that position back through language_list.
		SettingActivity.applyLanguage(activity, LanguageCodes.toLanguageCode(parent.getSelectedItem().toString()));
		activity.finish();
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}
}
