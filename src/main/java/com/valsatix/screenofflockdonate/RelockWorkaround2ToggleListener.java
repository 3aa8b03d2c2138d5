/*
 * Flips relock workaround 2 and always clears workaround 1, so at most one of the two is checked,
 * then saves both flags in one commit.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Relock Workaround 2 Toggle
*/
final class RelockWorkaround2ToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	RelockWorkaround2ToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Relock Workaround 2 checkbox
		((CheckedTextView) v).toggle();
		// Writing both keys keeps the stored "useRelockWorkaround" false, matching the box that
		// was just cleared.
		activity.relockWorkaroundCheck.setChecked(false);
		activity.prefsEditor.putBoolean("useRelockWorkaround",
				activity.relockWorkaroundCheck.isChecked());
		activity.prefsEditor.putBoolean("useRelockWorkaround2",
				activity.relockWorkaround2Check.isChecked());
		activity.prefsEditor.commit();
	}
}
