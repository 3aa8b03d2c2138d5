/*
 * When the sound started by HelperLockRunnable ends, resets and releases the player, then finishes
 * that runnable's MainHelper. The activity therefore stays open until the sound is over.
 */
package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

final class HelperFinishSoundListener implements MediaPlayer.OnCompletionListener {
	
	final HelperLockRunnable task;
	
	HelperFinishSoundListener(final HelperLockRunnable originTask) {
		this.task = originTask;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		mp.reset ();
		mp.release ();
		task.helper.finish();
	}

}
