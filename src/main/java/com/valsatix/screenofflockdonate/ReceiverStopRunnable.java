/*
 * Unregisters the receiver from its service and stops that service when run. An exception from
 * either call is ignored, and one thrown by unregisterReceiver means stopSelf is skipped.
 */
package com.valsatix.screenofflockdonate;

final class ReceiverStopRunnable implements Runnable {
	
	final ScreenOffWorkAroundReceiver receiver;
	
	ReceiverStopRunnable(final ScreenOffWorkAroundReceiver mReceiver) {
		this.receiver = mReceiver;
	}
	
	@Override
	public final void run() {
		try {
			receiver.service.unregisterReceiver (receiver);
			receiver.service.stopSelf ();
		} catch (Exception e) {
			// ignore
		}
	}
}
