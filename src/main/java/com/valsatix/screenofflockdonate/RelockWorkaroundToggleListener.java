/*
 * Flips relock workaround 1 and always clears workaround 2, so at most one of the two is checked,
 * then saves both flags in one commit.
 */
package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Listener: Relock Workaround Toggle
*/
final class RelockWorkaroundToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	RelockWorkaroundToggleListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		// Relock Workaround checkbox
		((CheckedTextView) v).toggle();
		// Writing both keys keeps the stored "useRelockWorkaround2" false, matching the box that
		// was just cleared.
		activity.relockWorkaround2Check.setChecked(false);
		activity.prefsEditor.putBoolean("useRelockWorkaround",
				activity.relockWorkaroundCheck.isChecked());
		activity.prefsEditor.putBoolean("useRelockWorkaround2",
				activity.relockWorkaround2Check.isChecked());
		activity.prefsEditor.commit();
	}
}
