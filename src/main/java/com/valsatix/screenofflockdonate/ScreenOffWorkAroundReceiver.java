/*
 * Receiver owned by a Service that watches screen-off and screen-on broadcasts. On the first
 * screen-off it schedules a ReceiverStopRunnable. On screen-on it locks the device again,
 * unregisters itself from the service and stops that service.
 */
package com.valsatix.screenofflockdonate;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class ScreenOffWorkAroundReceiver extends BroadcastReceiver {
	private DevicePolicyManager devicePolicyManager;
	/**
	 * Created at construction, so posted runnables run on the thread that built the receiver.
	 */
	Handler handler = new Handler();
	Runnable screenOffRunnable;
	Service service;
	private int screenOnCount = 0;
	
	public ScreenOffWorkAroundReceiver(Service service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			// screenOnCount only grows on screen-on, so only screen-offs before the first
			// screen-on schedule the delayed stop.
			if (screenOnCount == 0) {
				screenOffRunnable = new ReceiverStopRunnable(this);
				handler.postDelayed(screenOffRunnable, 700);

			}
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			devicePolicyManager.lockNow();
			try {
				// A second unregister throws IllegalArgumentException, which the catch below
				// absorbs.
				service.unregisterReceiver(this);
				service.stopSelf();
			} catch (Exception e) {
				// This receiver was probably already unregistered
			}
			// This is incremented even when the unregister failed.
			screenOnCount++;
		}
	}
}
