package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;

/**
 * Listener: Finishes the activity and kills the process when a dialog is cancelled
*/
final class KillOnCancelListener implements DialogInterface.OnCancelListener {
	final SettingActivity activity;

	KillOnCancelListener(final SettingActivity parent) {
		activity = parent;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		// finish() alone would leave the process alive. killProcess ends it immediately, so
		// anything not yet committed is lost.
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
