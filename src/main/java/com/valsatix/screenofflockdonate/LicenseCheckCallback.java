/*
 * Implements the l callback for SettingActivity. a() only returns early, while b() disables the
 * activity and shows a dialog that cannot be cancelled, with its OK and key handling given to
 * separate listeners.
 */
package com.valsatix.screenofflockdonate;

import android.app.AlertDialog;

import com.google.android.vending.licensing.l;

/**
 * Callback for the license check
*/
final class LicenseCheckCallback implements l {
	final SettingActivity activity;
	
	LicenseCheckCallback(final SettingActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void a() {
		// Both methods check isFinishing first, so no dialog is built on an activity that is
		// already closing.
		if (activity.isFinishing()) {
			return;
		}
	}

	@Override
	public final void b() {
		if (activity.isFinishing()) {
			return;
		}
		activity.enabled = false;
		// The title, message and button text are literals rather than string resources, so they
		// are not localised.
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setOnKeyListener(new LicenseDialogKeyListener(this));
		dialog.setCancelable(false);
		dialog.setTitle("LICENSE CHECK FAILED");
		dialog.setMessage("If you purchased the donate version in Android Market, please enable your internet connection for re-validating your license.");
		dialog.setPositiveButton("OK", new LicenseDialogOkListener(this));
		dialog.setOnCancelListener(activity.dialogCancelListener);
		dialog.create().show();
	}
}
