package com.valsatix.screenofflockdonate;

import android.view.View;
import android.widget.Toast;

/**
 * Listener: Clear preferred defaults button clears this package's preferred activities.
*/
final class ClearPreferredDefaultsListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearPreferredDefaultsListener(final SettingActivity parent) {
		activity = parent;
	}

	/**
	 * Clears preferred activities only for this app's own package; other apps' defaults are left
	 * alone. The toast is shown every time.
	 */
	@Override
	public final void onClick(View v) {
		// Clear Search button clicked
		activity.getPackageManager().clearPackagePreferredActivities(
				activity.getPackageName());
		Toast.makeText(activity, activity.getString(R.string.clear_search_msg), Toast.LENGTH_LONG).show();
	}
}
