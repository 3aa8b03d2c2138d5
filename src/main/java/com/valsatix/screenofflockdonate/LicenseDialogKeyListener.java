package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the license check dialog; consumes the search key
*/
final class LicenseDialogKeyListener implements DialogInterface.OnKeyListener {
	
	final LicenseCheckCallback owner;
	
	LicenseDialogKeyListener(final LicenseCheckCallback parent) {
		owner = parent;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes only the first search key press. Repeats and every other key, including back,
		// go to default handling.
		return (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0);
	}
}
