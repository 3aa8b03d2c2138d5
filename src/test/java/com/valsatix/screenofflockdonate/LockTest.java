/*
 * Exercises every route to locking the device under Robolectric. These are Main from the launcher
 * with its delay animations, sounds and vibration, the TV static hand-over, and MainHelper from
 * the notification and widgets. They also cover the keyguard widget service, the relock workaround
 * service and the unlock sound. Most tests grant admin first and end by checking that the shadow
 * keyguard reports locked, with waitFor and idleFor advancing time so posted lock and finish steps
 * run in order.
 */
package com.valsatix.screenofflockdonate;

import static com.valsatix.screenofflockdonate.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Locking from the launcher icon, TV static, widgets, the notification and the keyguard widget. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

	@Test
	public void launcherLocksFinishesAndGoesHome() throws Exception {
		grantAdmin();
		// With backToLauncher set, Main must also start a home-category activity after it
		// finishes, which is why there is a second wait.
		prefs().putBoolean("backToLauncher", true).commit();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		waitFor(main::isFinishing);
		assertTrue(keyguard().isKeyguardLocked());
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertTrue(nextActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void frameStyleAnimatesWithVibrationAndSoundAtStart() throws Exception {
		grantAdmin();
		// The player list is taken before Main starts and fills as Main creates players, so the
		// checks below see each one.
		final List<MediaPlayer> players = players();
		// animStyle 3 with a vibration strength of 400 expects timeUsed of 400 and a 400 ms
		// vibration, while lockSound 2 with playSoundAnimStart plays lock_2 as the animation
		// starts.
		prefs().putBoolean("isDelayLock", true).putInt("animStyle", 3).putBoolean("enableVibration", true)
				.putBoolean("startVibWithAnim", true).putInt("vibrationStrength", 400).putInt("lockSound", 2)
				.putBoolean("playSoundAnimStart", true).commit();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		assertTrue(main.staticAnimation.isRunning());
		assertEquals(400, main.timeUsed);
		assertEquals(400, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, players.size());
		assertEquals(R.raw.lock_2, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());
		waitFor(main::isFinishing);
		assertTrue(keyguard().isKeyguardLocked());
		// the sound already played at the start, so locking plays no other
		assertEquals(1, players.size());
	}

	@Test
	public void lockSoundPlaysAfterLockingAndThenFinishesMain() throws Exception {
		grantAdmin();
		final List<MediaPlayer> players = players();
		// Without a delay lock, lockSound 5 plays once the device is locked, and Main must stay
		// open at that point and finish within 200 ms more.
		prefs().putInt("lockSound", 5).commit();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		waitFor(() -> !players.isEmpty() && players.get(0).isPlaying());
		assertEquals(R.raw.lock_5, shadowOf(players.get(0)).getSourceResId());
		assertTrue(keyguard().isKeyguardLocked());
		assertFalse(main.isFinishing());
		idleFor(200);
		assertTrue(main.isFinishing());
	}

	@Test
	public void colorStyleFillsTheScreenUntilLocked() throws Exception {
		grantAdmin();
		prefs().putBoolean("isDelayLock", true).putInt("animStyle", 1).commit();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		// animStyle 1 covers the screen with opaque black, 0xFF000000, and takes 500 ms before
		// locking.
		assertEquals(0xFF000000, ((ColorDrawable) main.staticImageView.getBackground()).getColor());
		assertEquals(500, main.timeUsed);
		waitFor(main::isFinishing);
		assertTrue(keyguard().isKeyguardLocked());
	}

	@Test
	public void randomAnimationTakesATickedOne() {
		grantAdmin();
		// Only randomSelectAnim_3 is ticked, so the random pick has one candidate and must yield
		// an animation.
		prefs().putBoolean("isDelayLock", true).putBoolean("isRandomAnim", true).putBoolean("randomSelectAnim_3", true)
				.commit();
		assertNotNull(Robolectric.buildActivity(Main.class).setup().get().staticAnimation);
	}

	@Test
	public void withoutAdminAsksForIt() {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Without admin, Main asks for it through the device admin screen naming
		// LockAdminReceiver, then finishes without locking.
		final Intent request = nextActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(new ComponentName(app(), LockAdminReceiver.class),
				request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		idle();
		assertTrue(main.isFinishing());
		assertFalse(keyguard().isKeyguardLocked());
	}

	@Test
	public void tvStaticHandsOverAndMainLocksWithoutAnimatingAgain() throws Exception {
		grantAdmin();
		// animStyle 2 makes the first Main finish at once without locking and start TvStatic,
		// which runs its own animation for 800 ms and then starts Main again.
		prefs().putBoolean("isDelayLock", true).putInt("animStyle", 2).commit();
		final Main first = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(first.isFinishing());
		assertFalse(keyguard().isKeyguardLocked());
		final TvStatic tvStatic = Robolectric.buildActivity(TvStatic.class, nextActivity()).setup().get();
		idle();
		assertTrue(tvStatic.staticAnimation.isRunning());
		idleFor(800);
		assertTrue(tvStatic.isFinishing());
		final Main second = Robolectric.buildActivity(Main.class, nextActivity()).setup().get();
		// The second Main must neither animate nor start another activity, otherwise the two would
		// keep handing over to each other; it only locks.
		assertNull(second.staticAnimation);
		assertNull(nextActivity());
		waitFor(second::isFinishing);
		assertTrue(keyguard().isKeyguardLocked());
	}

	@Test
	public void helperFromNotificationClosesShadeAndLocks() throws Exception {
		grantAdmin();
		final MainHelper helper = Robolectric.buildActivity(MainHelper.class,
				new Intent(app(), MainHelper.class).putExtra("launchFromNotification", true)).setup().get();
		// The first broadcast must be ACTION_CLOSE_SYSTEM_DIALOGS, which collapses the
		// notification shade before locking.
		assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, shadowOf(app()).getBroadcastIntents().get(0).getAction());
		waitFor(helper::isFinishing);
		assertTrue(keyguard().isKeyguardLocked());
	}

	@Test
	public void helperFinishesWhenTheLockSoundCannotBeOpened() throws Exception {
		grantAdmin();
		// Sound 6 is the choice that enables the custom lock sound button in SettingsTest, and no
		// custom sound is stored here; the helper must still lock and then finish.
		prefs().putInt("lockSound", 6).commit();
		final MainHelper helper = Robolectric.buildActivity(MainHelper.class,
				new Intent(app(), MainHelper.class).putExtra("launchFromNotification", false)).setup().get();
		waitFor(() -> keyguard().isKeyguardLocked());
		waitFor(helper::isFinishing);
	}

	@Test
	public void helperHandsDelayLockToMain() {
		grantAdmin();
		// With isDelayLock the helper does not lock itself. It starts Main with the
		// launchFromNotification extra and finishes.
		prefs().putBoolean("isDelayLock", true).commit();
		final MainHelper helper = Robolectric.buildActivity(MainHelper.class,
				new Intent(app(), MainHelper.class).putExtra("launchFromNotification", false)).setup().get();
		final Intent main = nextActivity();
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue(main.hasExtra("launchFromNotification"));
		assertTrue(helper.isFinishing());
		assertFalse(keyguard().isKeyguardLocked());
	}

	@Test
	public void helperWithoutAdminExplainsAndCloses() {
		final MainHelper helper = Robolectric.buildActivity(MainHelper.class).setup().get();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Without admin the helper shows the admin_required message, and confirming it finishes
		// the helper.
		assertEquals(app().getString(R.string.admin_required), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(helper.isFinishing());
	}

	@Test
	public void keyguardWidgetServiceLocks() {
		grantAdmin();
		// onHandleIntent is called directly with an empty intent, so locking needs no extra.
		Robolectric.buildService(ScreenOffLockService.class).create().get().onHandleIntent(new Intent());
		assertTrue(keyguard().isKeyguardLocked());
	}

	@Test
	public void workaroundServiceRelocksWhenTheScreenComesBack() throws Exception {
		grantAdmin();
		// useRelockWorkaround makes Main start ScreenOffWorkAroundService. The test then creates
		// the service from that intent, marks the keyguard unlocked and sends SCREEN_ON. After
		// that the service must relock, drop its receiver and stop itself.
		prefs().putBoolean("useRelockWorkaround", true).commit();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		final Intent start = nextService();
		assertEquals(ScreenOffWorkAroundService.class.getName(), start.getComponent().getClassName());
		waitFor(main::isFinishing);
		final ServiceController<ScreenOffWorkAroundService> service = Robolectric
				.buildService(ScreenOffWorkAroundService.class, start).create();
		shadowOf(keyguard()).setKeyguardLocked(false);
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertTrue(keyguard().isKeyguardLocked());
		assertEquals(0, workaroundReceivers());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void workaroundStopsWhenTheScreenStaysOff() {
		final ServiceController<ScreenOffWorkAroundService> service = Robolectric
				.buildService(ScreenOffWorkAroundService.class).create();
		// Creating the service registers exactly one ScreenOffWorkAroundReceiver. After SCREEN_OFF
		// and 700 ms that receiver is unregistered and the service has stopped.
		assertEquals(1, workaroundReceivers());
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idleFor(700);
		assertEquals(0, workaroundReceivers());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	/**
	 * Counts registered receivers that are ScreenOffWorkAroundReceiver instances, so 1 means the
	 * workaround is listening and 0 means it has let go.
	 */
	private static long workaroundReceivers() {
		return shadowOf(app()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.broadcastReceiver instanceof ScreenOffWorkAroundReceiver).count();
	}

	@Test
	public void unlockSoundPlaysWhenTheUserIsPresent() {
		final List<MediaPlayer> players = players();
		// unlockSound 4 plays lock_4 on USER_PRESENT, and a stored volume of 6 plays at 0.6, a
		// tenth of the setting.
		prefs().putInt("unlockSound", 4).putInt("unlockSoundVol", 6).commit();
		app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
		assertEquals(R.raw.lock_4, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());
		assertEquals(0.6f, shadowOf(players.get(0)).getLeftVolume(), 0.001f);
	}
}
