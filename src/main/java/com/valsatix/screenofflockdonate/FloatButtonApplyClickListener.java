package com.valsatix.screenofflockdonate;

import android.os.Handler;
import android.view.View;

import wei.mark.standout.StandOutWindow;

/**
 * Listener: Apply changes to floating screen off button size and opacity (shows the button again after a 600ms delay)
 */
final class FloatButtonApplyClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FloatButtonApplyClickListener(final SettingActivity parent) {
        activity = parent;
    }

    /**
     * Apply stays disabled until FloatButtonRestartRunnable re-enables it, so repeated clicks
     * cannot queue several restarts.
     */
    @Override
    public final void onClick(View v) {
        // Apply Changes button
        activity.floatApplyButton.setEnabled(false);
        // Size is stored as a spinner position and opacity as raw seekbar progress.
        activity.prefsEditor.putInt("floatScreenOffBtnSize", activity.floatBtnSizeSpinner
                .getSelectedItemPosition());
        activity.prefsEditor.putInt("floatScreenOffBtnAlpha", activity.floatOpacityBar
                .getProgress());
        activity.prefsEditor.commit();
        StandOutWindow
                .close(activity, FloatScreenOffButton.class);
        // The Handler posts to the current thread's looper. It holds this listener, and through it
        // the activity, for the 600 ms delay.
        new Handler().postDelayed(new FloatButtonRestartRunnable(this), 600);
    }
}
