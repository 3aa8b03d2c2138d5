/*
 * Drives the floating screen off button through Robolectric. Stored size and opacity shape the
 * window, and a tap starts the lock service. A long press turns the option off and hides the
 * window until the notification with id 10 brings it back. The settings screen's apply button
 * closes the window and then reopens it. Each test seeds preferences first, then pulls queued
 * service intents with nextService and delivers them by hand, so the order of those pulls matters.
 */
package com.valsatix.screenofflockdonate;

import static com.valsatix.screenofflockdonate.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import wei.mark.standout.StandOutWindow;

/** The floating screen off button: show, tap, long press, resume and apply. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

	/**
	 * Posts the show request through StandOutWindow, then takes the service intent it queued and
	 * delivers it to a newly created service with start id 1. Callers keep the returned controller
	 * so later commands reach the same service instance.
	 */
	private static ServiceController<FloatScreenOffButton> show() {
		StandOutWindow.show(app(), FloatScreenOffButton.class);
		return Robolectric.buildService(FloatScreenOffButton.class, nextService()).create().startCommand(0, 1);
	}

	/**
	 * Returns every view added to the shadowed window manager. The button is the only view these
	 * tests expect, so index 0 is the button and an empty list means the window is gone.
	 */
	private static List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/**
	 * Looks up notification id 10 on the shadowed notification manager; null means none is posted.
	 */
	private static Notification notification10() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
	}

	@Test
	public void showsTheStoredSizeAndOpacityAndATapLocks() {
		// Size index 0 is expected to give a 48 dp square, and opacity 51 of 255 gives an alpha of
		// 0.2.
		prefs().putInt("floatScreenOffBtnSize", 0).putInt("floatScreenOffBtnAlpha", 51).commit();
		show();
		final Button button = (Button) windows().get(0);
		// Converts 48 dp to pixels with the display density and truncates to int, e.g. 48 at
		// density 1.0 or 96 at 2.0.
		final int size = (int) (48 * app().getResources().getDisplayMetrics().density);
		assertEquals(size, button.getMeasuredWidth());
		assertEquals(size, button.getMeasuredHeight());
		assertEquals(0.2f, button.getAlpha(), 0.001f);
		button.performClick();
		// The tap must start the lock service; its intent is the next one queued, because show
		// already took the show intent.
		assertEquals(ScreenOffLockService.class.getName(), nextService().getComponent().getClassName());
	}

	@Test
	public void longPressHidesItUntilItsNotificationBringsItBack() {
		prefs().putBoolean("useFloatScreenOffBtn", true).commit();
		final ServiceController<FloatScreenOffButton> service = show();
		final long now = SystemClock.uptimeMillis();
		// Only a down event is sent, so the press stays held, and idling 1000 ms lets the long
		// press timeout pass.
		windows().get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idleFor(1000);
		assertFalse(stored().getBoolean("useFloatScreenOffBtn", true));
		// The long press queues a further service intent, and delivering it as command 2 must
		// remove the window and make the service stop itself.
		service.withIntent(nextService()).startCommand(0, 2);
		assertTrue(windows().isEmpty());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());

		// The notification's content intent carries the resume request, which is run directly on
		// the intent service instead of through a pending intent send.
		final Intent resume = shadowOf(notification10().contentIntent).getSavedIntent();
		Robolectric.buildService(ResumeFloatScreenOffButtonIntentService.class, resume).create().get().onHandleIntent(resume);
		assertTrue(stored().getBoolean("useFloatScreenOffBtn", false));
		assertNull(notification10());
		// One queued service intent is skipped, and the one after it, delivered as command 3, must
		// show the window again.
		nextService();
		service.withIntent(nextService()).startCommand(0, 3);
		assertEquals(1, windows().size());
	}

	@Test
	public void longPressPostsNoNotificationWhenItIsDisabled() {
		prefs().putBoolean("disableFloatScreenOffBtnNotification", true).commit();
		FloatScreenOffButton.handleLongPress(show().get(), app());
		assertNull(notification10());
	}

	@Test
	public void applyStoresSizeAndOpacityAndShowsTheButtonAgain() {
		prefs().putBoolean("useFloatScreenOffBtn", true).commit();
		// Setup and idle let the screen finish opening, and clearing started services afterwards
		// leaves only the intents that apply queues.
		final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
		shadowOf(app()).clearStartedServices();
		activity.floatBtnSizeSpinner.setSelection(1);
		activity.floatOpacityBar.setProgress(100);
		activity.floatApplyButton.performClick();
		// Apply disables itself at once and stores spinner position 1 and opacity 100.
		assertFalse(activity.floatApplyButton.isEnabled());
		assertEquals(1, stored().getInt("floatScreenOffBtnSize", 0));
		assertEquals(100, stored().getInt("floatScreenOffBtnAlpha", 0));
		// Exactly one service intent follows the click. The second appears only after idling 600
		// ms; it goes to the same service with a different action, and apply is enabled again by
		// then.
		final Intent close = nextService();
		assertNull(nextService());
		idleFor(600);
		final Intent again = nextService();
		assertEquals(FloatScreenOffButton.class.getName(), again.getComponent().getClassName());
		assertFalse(again.getAction().equals(close.getAction()));
		assertTrue(activity.floatApplyButton.isEnabled());
	}
}
