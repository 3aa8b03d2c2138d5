/*
 * Frees the unlock sound player once playback ends, by resetting and then releasing it. The
 * PlayUnlockSound reference it keeps is not used.
 */
package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

final class UnlockSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final PlayUnlockSound receiver;
	
	UnlockSoundCompletionListener(final PlayUnlockSound unlockReceiver) {
		this.receiver = unlockReceiver;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		mp.reset ();
		mp.release ();
	}

}
