/*
 * Completion handler that only resets and releases the finished player. Unlike
 * HelperFinishSoundListener, it does not finish the MainHelper it holds.
 */
package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

final class HelperSoundReleaseListener implements MediaPlayer.OnCompletionListener {

	final MainHelper helper;

	HelperSoundReleaseListener(final MainHelper activity) {
		this.helper = activity;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		mp.reset ();
		mp.release ();
	}

}
