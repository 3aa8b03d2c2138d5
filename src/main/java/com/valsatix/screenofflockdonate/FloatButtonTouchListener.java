/*
 * Passes every touch on the floating button to a GestureDetector, which FloatScreenOffButton
 * builds around ButtonGestureListener. Long presses are seen while the view's own click handling
 * still runs.
 */
package com.valsatix.screenofflockdonate;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener: hands the floating button's touches to its gesture detector and leaves them
 * unconsumed, so a tap still clicks.
*/
final class FloatButtonTouchListener implements View.OnTouchListener {
	final GestureDetector detector;

	FloatButtonTouchListener(final GestureDetector gestureDetector) {
		detector = gestureDetector;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		detector.onTouchEvent(event);
		// Returning true would consume the events, and the OnClickListener would then never fire.
		return false;
	}
}
