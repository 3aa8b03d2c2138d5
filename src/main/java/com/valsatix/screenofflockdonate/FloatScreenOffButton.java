/*
 * Builds the floating lock button that the StandOut window library shows. createView reads size
 * and opacity from preferences each time it runs, so changed settings take effect when the window
 * is created again. handleLongPress only switches the button off in preferences and posts a
 * notification. Tapping that notification starts ResumeFloatScreenOffButtonIntentService.
 */
package com.valsatix.screenofflockdonate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;

import wei.mark.standout.StandOutWindow;

/**
 * The floating screen off button. A tap locks through ScreenOffLockService; a long press hides
 * the button through ButtonGestureListener.
 */
public class FloatScreenOffButton extends StandOutWindow {

	@Override
	public View createView() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Size spinner positions 0, 1 and 2 give 48, 64 and 80 dp; the opacity bar runs to 255.
		final int size = (int) ((48 + 16 * preferences.getInt("floatScreenOffBtnSize", 0))
				* getResources().getDisplayMetrics().density);
		// The button measures exactly that square, whatever minimum size its style and background give.
		final Button button = new Button(this) {
			@Override
			protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
				// Both dimensions get the same exact spec, so the parent's width and height specs
				// are ignored.
				final int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
				super.onMeasure(exact, exact);
			}
		};
		button.setText(R.string.float_button_text);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.float_button);
		// Converts the stored 0 to 255 value to the view's 0 to 1 alpha. For example, 128 gives
		// about 0.5.
		button.setAlpha(preferences.getInt("floatScreenOffBtnAlpha", 255) / 255f);
		button.setOnClickListener(new FloatButtonClickListener(this));
		button.setOnTouchListener(new FloatButtonTouchListener(new GestureDetector(this,
				new ButtonGestureListener(this))));
		return button;
	}

	/**
	 * Stores the button as off and, unless that notification is disabled, posts notification 10,
	 * whose tap brings the button back.
	 */
	static void handleLongPress(final FloatScreenOffButton button, final Context context) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so the off state is stored before the notification appears.
		preferences.edit().putBoolean("useFloatScreenOffBtn", false).commit();
		if (!preferences.getBoolean("disableFloatScreenOffBtnNotification", false)) {
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.icon);
			builder.setContentTitle(context.getString(R.string.float_notification_title));
			builder.setContentText(context.getString(R.string.float_notification_desc));
			// Uses request code 0 and no flags. Every post matches, and so reuses, the same
			// pending intent for the resume service.
			builder.setContentIntent(PendingIntent.getService(context, 0,
					new Intent(context, ResumeFloatScreenOffButtonIntentService.class), 0));
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(10,
					builder.build());
		}
	}
}
