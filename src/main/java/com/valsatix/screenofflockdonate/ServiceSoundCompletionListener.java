/*
 * Frees a player once its sound ends by resetting and then releasing it. The ScreenOffLockService
 * reference it keeps is not used.
 */
package com.valsatix.screenofflockdonate;

import android.media.MediaPlayer;

final class ServiceSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final ScreenOffLockService service;
	
	ServiceSoundCompletionListener(final ScreenOffLockService lockService) {
		this.service = lockService;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		mp.reset ();
		mp.release ();
	}
}
