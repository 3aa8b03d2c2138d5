/*
 * Registers a ScreenOffWorkAroundReceiver for screen off and screen on broadcasts. These two
 * actions reach only receivers registered at runtime, not ones declared in the manifest.
 */
package com.valsatix.screenofflockdonate;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Owns ScreenOffWorkAroundReceiver after a lock; the receiver unregisters itself and stops this
 * service.
 */
public class ScreenOffWorkAroundService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(new ScreenOffWorkAroundReceiver(this), filter);
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Returns null because the service is only started, never bound.
		return null;
	}
}
