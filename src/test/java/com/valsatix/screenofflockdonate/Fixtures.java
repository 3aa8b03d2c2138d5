/*
 * Robolectric helpers for the tests. They read and edit the test application's default
 * preferences, mark LockAdminReceiver as an active administrator so the lock paths go past the
 * admin check, and drive the main looper by hand. waitFor polls for effects of the background lock
 * threads. players records every MediaPlayer created after it is called.
 */
package com.valsatix.screenofflockdonate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the app, its preferences, an active admin, waiting for the lock threads. */
final class Fixtures {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns a new editor on each call, which the caller must commit or apply.
	 */
	static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app()).edit();
	}

	static SharedPreferences stored() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	static void grantAdmin() {
		shadowOf((DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app(), LockAdminReceiver.class));
	}

	static KeyguardManager keyguard() {
		return (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
	}

	/** Waits up to five seconds for something a lock thread does. */
	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Checks before each 50 ms sleep, so a condition that is already true returns at once.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// Fails the test if the condition is still false after the last wait.
		assertTrue(condition.getAsBoolean());
	}

	static void idle() {
		// Runs only the tasks that are due now. idleFor also advances the clock, so delayed posts
		// such as TvStatic's launch become due.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(final long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Every player made from now on, each sound 200 ms long. */
	static List<MediaPlayer> players() {
		final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
		// Gives every source a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// CopyOnWriteArrayList, because lock threads may create players while the test reads the
		// list.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return players;
	}

	static Intent nextActivity() {
		// Takes the next started activity from the queue, so repeated calls walk through the
		// activities in order. Returns null when none is left.
		return shadowOf(app()).getNextStartedActivity();
	}

	static Intent nextService() {
		return shadowOf(app()).getNextStartedService();
	}
}
