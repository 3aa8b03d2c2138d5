/*
 * Opens SettingActivity under Robolectric and checks that each control shows its stored preference
 * on open and writes it back when changed. It also checks that the controls depending on it are
 * enabled or disabled to match. Every test goes through open, which idles after setup so work
 * posted during start-up, including the licence refusal dialog, has run. Started activities,
 * services, notifications and toasts are read back from Robolectric shadows.
 */
package com.valsatix.screenofflockdonate;

import static com.valsatix.screenofflockdonate.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, behind the licence refusal that it always shows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Idles after setup so work the activity posted while starting has run before a test looks at
	 * dialogs or stored values.
	 */
	private static SettingActivity open() {
		final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
		return activity;
	}

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void licenceRefusalEndsTheApp() {
		final SettingActivity activity = open();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The licence check refuses in this test: the dialog is titled LICENSE CHECK FAILED and
		// the activity's enabled flag is false.
		assertEquals("LICENSE CHECK FAILED", shadowOf(dialog).getTitle());
		assertFalse(activity.enabled);
		// The dialog reports the search key as handled, so that key does not act on the screen
		// behind it.
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		// Cancelling finishes the activity, and the positive button, still reachable on the same
		// dialog, kills the app's own process.
		dialog.cancel();
		idle();
		assertTrue(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void controlsOpenWithTheirStoredValues() {
		prefs().putBoolean("isAddNotification", true).putInt("lockSound", 6).putInt("lockSoundVol", 7)
				.putBoolean("isDelayLock", true).putInt("animStyle", 3).commit();
		final SettingActivity activity = open();
		assertTrue(activity.notificationCheck.isChecked());
		// With these values the dependent controls follow. The notification style check is enabled
		// with notifications on, the custom lock sound button with sound 6, and the animation
		// spinner with delay lock. Vibration and the floating apply button stay disabled.
		assertTrue(activity.defaultNotifStyleCheck.isEnabled());
		assertEquals(6, activity.lockSoundSpinner.getSelectedItemPosition());
		assertTrue(activity.customLockSoundButton.isEnabled());
		assertEquals(7, activity.lockVolumeBar.getProgress());
		assertTrue(activity.animSpinner.isEnabled());
		assertEquals(3, activity.animSpinner.getSelectedItemPosition());
		assertFalse(activity.vibrationBar.isEnabled());
		assertFalse(activity.floatApplyButton.isEnabled());
		// isAddNotification alone is enough for the notification to be posted when the screen
		// opens.
		assertNotNull(shadowOf(notifications()).getNotification(SettingActivity.NOTIFICATION_ID));
	}

	@Test
	public void soundsPreviewAndStore() {
		final List<MediaPlayer> players = players();
		final SettingActivity activity = open();
		// Opening the screen plays nothing; previews start only on changes.
		assertTrue(players.isEmpty());
		activity.lockVolumeBar.setProgress(5);
		activity.lockSoundSpinner.setSelection(3);
		activity.unlockSoundSpinner.setSelection(6);
		activity.soundTypeSpinner.setSelection(2);
		// Spinner selections are reported through posted callbacks, so idling is needed before
		// their values are stored.
		idle();
		activity.playSoundCheck.performClick();
		activity.unlockVolumeBar.setProgress(8);
		// only the bundled lock sound is previewed, not the custom unlock choice
		assertTrue(players.stream().allMatch(player -> shadowOf(player).getSourceResId() == R.raw.lock_3));
		// Volume 5 on the lock bar plays at 0.5, a tenth of the setting.
		assertEquals(0.5f, shadowOf(players.get(0)).getLeftVolume(), 0.001f);
		assertEquals(3, stored().getInt("lockSound", 0));
		assertEquals(5, stored().getInt("lockSoundVol", 0));
		assertEquals(8, stored().getInt("unlockSoundVol", 0));
		assertEquals(2, stored().getInt("soundType", 0));
		assertTrue(stored().getBoolean("playSoundAnimStart", false));

		// Unlock sound 6 enables the custom unlock button, which asks for any audio content; the
		// picked URI is stored for unlock only, leaving customLockSound unset.
		assertTrue(activity.customUnlockSoundButton.isEnabled());
		activity.customUnlockSoundButton.performClick();
		// The pick is started for a result, so the URI is delivered by feeding a result back into
		// the activity.
		final Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("audio/*", pick.getType());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
		assertEquals("content://media/7", stored().getString("customUnLockSound", null));
		assertNull(stored().getString("customLockSound", null));
	}

	@Test
	public void vibrationFollowsItsToggleInStepsOf200() {
		final SettingActivity activity = open();
		activity.vibrationCheck.performClick();
		assertTrue(activity.vibrateAnimStartCheck.isEnabled());
		assertTrue(activity.vibrationBar.isEnabled());
		activity.vibrateAnimStartCheck.performClick();
		// 650 is snapped to 600, a multiple of 200, both on the bar and in the stored strength.
		activity.vibrationBar.setProgress(650);
		assertEquals(600, activity.vibrationBar.getProgress());
		assertEquals(600, stored().getInt("vibrationStrength", 0));
		assertTrue(stored().getBoolean("enableVibration", false));
		assertTrue(stored().getBoolean("startVibWithAnim", false));
	}

	@Test
	public void delayLockRandomAnimationAndItsSelection() {
		final SettingActivity activity = open();
		// The animation spinner stays disabled until delay lock is checked.
		assertFalse(activity.animSpinner.isEnabled());
		activity.delayLockCheck.performClick();
		assertTrue(activity.animSpinner.isEnabled());
		assertTrue(activity.randomAnimCheck.isEnabled());
		activity.animSpinner.setSelection(2);
		idle();
		assertEquals(2, stored().getInt("animStyle", 0));
		// Random animation takes over from the spinner: it disables the spinner and enables the
		// button that picks candidates.
		activity.randomAnimCheck.performClick();
		assertFalse(activity.animSpinner.isEnabled());
		assertTrue(activity.randomAnimSelectButton.isEnabled());
		assertTrue(stored().getBoolean("isRandomAnim", false));

		activity.randomAnimSelectButton.performClick();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The selection list has two entries, and ticking the one at position 1, Fade Out, stores
		// randomSelectAnim_3 and not randomSelectAnim_2, so list positions do not match the key
		// numbers.
		assertEquals(2, dialog.getListView().getCount());
		assertEquals("Fade Out", dialog.getListView().getItemAtPosition(1));
		shadowOf(dialog).clickOnItem(1);
		assertTrue(stored().getBoolean("randomSelectAnim_3", false));
		assertFalse(stored().getBoolean("randomSelectAnim_2", false));
		// As with the licence dialog, the search key is reported as handled.
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
	}

	@Test
	public void notificationFollowsItsToggleAndTakesPickedColours() {
		final SettingActivity activity = open();
		activity.notificationCheck.performClick();
		assertNotNull(shadowOf(notifications()).getNotification(SettingActivity.NOTIFICATION_ID));
		assertTrue(activity.defaultNotifStyleCheck.isEnabled());
		activity.defaultNotifStyleCheck.performClick();
		assertTrue(stored().getBoolean("useDefNotiStyle", false));

		activity.findViewById(R.id.titleColorButton).performClick();
		final AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		// a touch past the top right corner of the saturation and value square: full of both, at hue 0
		picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, -1, 0));
		// Confirming stores pure red, 0xFFFF0000, and paints the title colour preview with it.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xFFFF0000, stored().getInt("currentNotificationTitleColor", 0));
		assertEquals(0xFFFF0000, ((ColorDrawable) activity.titleColorView.getBackground()).getColor());
		// The description picker is confirmed without any touch, and 0xFF727272 is what it stores.
		activity.findViewById(R.id.descColorButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xFF727272, stored().getInt("currentNotificationDescColor", 0));

		// Unchecking removes the notification and disables its style option again.
		activity.notificationCheck.performClick();
		assertNull(shadowOf(notifications()).getNotification(SettingActivity.NOTIFICATION_ID));
		assertFalse(activity.defaultNotifStyleCheck.isEnabled());
	}

	@Test
	public void floatingButtonOptionForcesTheNotification() {
		final SettingActivity activity = open();
		shadowOf(app()).clearStartedServices();
		// Checking the floating button forces the notification on and disables its check, posts
		// the notification, enables apply and starts FloatScreenOffButton. Clearing started
		// services first makes that the next service intent.
		activity.floatScreenOffCheck.performClick();
		assertTrue(activity.notificationCheck.isChecked());
		assertFalse(activity.notificationCheck.isEnabled());
		assertTrue(activity.floatApplyButton.isEnabled());
		assertNotNull(shadowOf(notifications()).getNotification(SettingActivity.NOTIFICATION_ID));
		assertEquals(FloatScreenOffButton.class.getName(), nextService().getComponent().getClassName());
		activity.disableFloatNotifCheck.performClick();
		assertTrue(stored().getBoolean("disableFloatScreenOffBtnNotification", false));

		// Unchecking the floating button releases the notification too, unchecking it and removing
		// it.
		activity.floatScreenOffCheck.performClick();
		assertFalse(activity.notificationCheck.isChecked());
		assertNull(shadowOf(notifications()).getNotification(SettingActivity.NOTIFICATION_ID));
	}

	@Test
	public void launcherWorkaroundsAndDefaults() {
		final SettingActivity activity = open();
		activity.backToLauncherCheck.performClick();
		assertTrue(stored().getBoolean("backToLauncher", false));
		activity.relockWorkaroundCheck.performClick();
		assertTrue(stored().getBoolean("useRelockWorkaround", false));
		// The two relock workarounds exclude each other: turning on the second unchecks the first
		// and stores it as false.
		activity.relockWorkaround2Check.performClick();
		assertFalse(activity.relockWorkaroundCheck.isChecked());
		assertFalse(stored().getBoolean("useRelockWorkaround", true));
		assertTrue(stored().getBoolean("useRelockWorkaround2", false));
		// Clearing defaults is confirmed with the clear_search_msg toast.
		activity.findViewById(R.id.clearDefaultsButton).performClick();
		assertEquals(app().getString(R.string.clear_search_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void languageIsStoredAppliedAndReopensTheScreen() {
		final SettingActivity activity = open();
		// The German entry is found by its label in language_list, so the test does not depend on
		// its position.
		final int german = Arrays.asList(app().getResources().getStringArray(R.array.language_list)).indexOf("Deutsch");
		// Choosing it stores the index, switches the default locale to de and finishes the screen,
		// which reopens through the next started activity.
		activity.langSpinner.setSelection(german);
		idle();
		assertEquals(german, stored().getInt("language", 0));
		assertEquals("de", Locale.getDefault().getLanguage());
		assertTrue(activity.isFinishing());
		final SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, nextActivity()).setup().get();
		idle();
		assertEquals(german, reopened.langSpinner.getSelectedItemPosition());
		// Index 0 switches the locale back to English.
		reopened.langSpinner.setSelection(0);
		idle();
		assertEquals("en", Locale.getDefault().getLanguage());
	}
}
