/*
 * Opens the system content picker for any audio type. The result returns to
 * SettingActivity.onActivityResult under the request code given here, and that code decides
 * whether it becomes the lock sound or the unlock sound.
 */
package com.valsatix.screenofflockdonate;

import android.content.Intent;
import android.view.View;

/**
 * Listener: Choose custom lock or unlock sound button; SettingActivity stores the picked sound
*/
final class CustomSoundClickListener implements View.OnClickListener {
	final SettingActivity activity;
	final int requestCode;

	CustomSoundClickListener(final SettingActivity parent, final int soundRequestCode) {
		activity = parent;
		requestCode = soundRequestCode;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		activity.startActivityForResult(intent, requestCode);
	}
}
