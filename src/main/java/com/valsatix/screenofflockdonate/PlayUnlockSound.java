/*
 * Plays the unlock sound when the broadcast arrives, using the player SoundPlayerFactory builds
 * for "unlockSound". A null player means nothing plays. The completion listener receives this
 * receiver.
 */
package com.valsatix.screenofflockdonate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class PlayUnlockSound extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {		
		MediaPlayer mediaPlayer = SoundPlayerFactory.createSoundPlayer(context, "unlockSound");
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener (new UnlockSoundCompletionListener(this));
			mediaPlayer.start();
		}
	}
}
