package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

/**
 * Listener: Media Player when it completes playback
*/
final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final SettingActivity activity;

	MediaPlayerCompletionListener(final SettingActivity parent) {
		activity = parent;
	}

	/**
	 * Each player is reset and released once it finishes, so it must not be used again after this
	 * point.
	 */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
		// done with this instance and need a
		// new one each time
	}
}
