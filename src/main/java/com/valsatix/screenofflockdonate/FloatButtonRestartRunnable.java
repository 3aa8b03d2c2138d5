package com.valsatix.screenofflockdonate;

import wei.mark.standout.StandOutWindow;

/**
 * Runnable for FloatButtonApplyClickListener to bring back the floating button and re-enable the apply button
*/
final class FloatButtonRestartRunnable implements Runnable {
	final FloatButtonApplyClickListener owner;
	
	FloatButtonRestartRunnable(final FloatButtonApplyClickListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		// Runs after the 600 ms delay. Re-enabling the button here ends the lockout set by
		// FloatButtonApplyClickListener.
		StandOutWindow.show(owner.activity, FloatScreenOffButton.class);
		owner.activity.floatApplyButton.setEnabled(true);
	}
}
