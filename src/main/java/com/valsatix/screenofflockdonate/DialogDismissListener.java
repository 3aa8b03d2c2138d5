/*
 * Handler for the animation dialog's Back button that does nothing itself. The dialog closes on
 * its own when a button set through the builder is pressed.
 */
package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final AnimSelectClickListener parent;
	
	DialogDismissListener(final AnimSelectClickListener originParent) {
		this.parent = originParent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// do nothing
	}
	
}
