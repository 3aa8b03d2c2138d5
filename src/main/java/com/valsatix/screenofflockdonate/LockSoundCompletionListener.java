/*
 * When the sound started by ScreenLockTask ends, frees the player, waits 200 ms on the callback's
 * thread and then finishes the task's Main activity. This matches the 200 ms pause on the no-sound
 * path.
 */
package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

final class LockSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final ScreenLockTask task;
	
	LockSoundCompletionListener(final ScreenLockTask originTask) {
		this.task = originTask;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		mp.reset ();
		mp.release ();
		try {
			Thread.sleep (200);
		} catch (InterruptedException e) {
			// ignore
		}
		task.main.finish();
	}
}
