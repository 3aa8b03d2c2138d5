/*
 * Starts ScreenOffLockService on each tap with a fresh intent that carries no extras. The
 * FloatScreenOffButton window service serves as the Context.
 */
package com.valsatix.screenofflockdonate;

import android.content.Intent;
import android.view.View;

/**
 * Listener: a tap on the floating button locks through ScreenOffLockService
*/
final class FloatButtonClickListener implements View.OnClickListener {
	final FloatScreenOffButton button;

	FloatButtonClickListener(final FloatScreenOffButton parent) {
		button = parent;
	}

	@Override
	public final void onClick(final View v) {
		button.startService(new Intent(button, ScreenOffLockService.class));
	}
}
