/*
 * Dialog button handler that finishes the MainHelper activity it holds. It does so for any button,
 * since the which argument is never checked.
 */
package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;

final class HelperFinishClickListener implements DialogInterface.OnClickListener {

	final MainHelper helper;

	HelperFinishClickListener(final MainHelper passedHelper) {
		this.helper = passedHelper;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		helper.finish();
	}
}
