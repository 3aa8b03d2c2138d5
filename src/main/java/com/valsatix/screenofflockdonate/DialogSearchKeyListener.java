/*
 * Key filter for a dialog, built with an AnimSelectClickListener as its owner. It keeps the search
 * key from acting on the dialog and leaves every other key to the dialog's default handling.
 */
package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true swallows the first search-key press. Repeats and all other keys pass through.
 */
final class DialogSearchKeyListener implements DialogInterface.OnKeyListener {
	
	final AnimSelectClickListener parent;
	
	DialogSearchKeyListener(final AnimSelectClickListener originParent) {
		this.parent = originParent;
	}
	
	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		// consume the first press of the search key
		if( (keyCode == KeyEvent.KEYCODE_SEARCH)
				&& (event.getRepeatCount () == 0)) {
			return true;
		}
		return false;
	}

}
