package com.valsatix.screenofflockdonate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import wei.mark.standout.StandOutWindow;

/**
 * Long press on the floating button calls StandOutWindow.close first, then hands off to
 * FloatScreenOffButton.handleLongPress.
 */
final class ButtonGestureListener extends GestureDetector.SimpleOnGestureListener {

	final FloatScreenOffButton button;

	ButtonGestureListener(final FloatScreenOffButton button) {
		this.button = button;
	}

	@Override
	public final void onLongPress(final MotionEvent e) {

		StandOutWindow.close(button.getApplicationContext (), FloatScreenOffButton.class);
		FloatScreenOffButton.handleLongPress (this.button,button.getApplicationContext ());
	}

}
