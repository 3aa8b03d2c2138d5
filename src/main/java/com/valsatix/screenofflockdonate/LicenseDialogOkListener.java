package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;

/**
 * Listener of the OK button on the license check dialog
*/
final class LicenseDialogOkListener implements DialogInterface.OnClickListener {
	final LicenseCheckCallback owner;
	
	LicenseDialogOkListener(final LicenseCheckCallback parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Finishes and then kills the process, as KillOnCancelListener does. Closing the
		// failed-license dialog therefore always ends the app.
		owner.activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
