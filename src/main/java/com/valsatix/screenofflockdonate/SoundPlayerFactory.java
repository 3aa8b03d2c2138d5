package com.valsatix.screenofflockdonate;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;

// Static factory to allow Sound to be reused between classes
public final class SoundPlayerFactory {
	
	/**
	 * Returns null when the stored value for soundKey is 0 or outside 1 to 6. Value 6 means a
	 * user-chosen URI, and 1 to 5 mean bundled sounds.
	 */
	public static MediaPlayer createSoundPlayer(Context context,String soundKey) {
		
		MediaPlayer sound = null;
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (context);
		
		// Any soundKey other than "lockSound" reads the unlock URI.
		if(prefs.getInt (soundKey, 0) == 6) {
			if(soundKey.equals ("lockSound")) {
				sound = MediaPlayer.create (context, Uri.parse (prefs.getString ("customLockSound", "n/a")));
			} else {
				sound = MediaPlayer.create (context, Uri.parse (prefs.getString ("customUnLockSound", "n/a")));
			}
		} else {
			switch(prefs.getInt (soundKey, 0)) {
				case 1:
					sound = MediaPlayer.create (context, R.raw.lock_1);
				break;
				case 2:
					sound = MediaPlayer.create (context, R.raw.lock_2);
				break;
				case 3:
					sound = MediaPlayer.create (context, R.raw.lock_3);
				break;
				case 4:
					sound = MediaPlayer.create (context, R.raw.lock_4);
				break;
				case 5:
					sound = MediaPlayer.create (context, R.raw.lock_5);
				break;
				default:
					sound = null;
				break;
			}
		}
		
		// if no sound (null) or set to none, don't try to modify or it will cause an exception
		if(prefs.getInt (soundKey, 0) != 0 && sound != null) {
			try {
				sound.stop ();
				// soundType 0 to 3 maps to the notification, music, ring and system streams. Any
				// other value keeps the player's default stream.
				if(prefs.getInt ("soundType", 0) == 0) {
					sound.setAudioStreamType (AudioManager.STREAM_NOTIFICATION);
				} else if(prefs.getInt ("soundType", 0) == 1) {
					sound.setAudioStreamType (AudioManager.STREAM_MUSIC);
				} else if(prefs.getInt ("soundType", 0) == 2) {
					sound.setAudioStreamType (AudioManager.STREAM_RING);
				} else if(prefs.getInt ("soundType", 0) == 3) {
					sound.setAudioStreamType (AudioManager.STREAM_SYSTEM);
				}
				
				// The stream type has to be set while the player is stopped, so the player is
				// stopped first and prepared again here.
				sound.prepare ();
				
				int volumeInt = 0;
				/* set volume according to user preferences for lock/unlock sound respectively */
				if(soundKey.equals ("lockSound")) {
					volumeInt = prefs.getInt ("lockSoundVol", 0);
				} else {
					volumeInt = prefs.getInt ("unlockSoundVol", 0);
				}
				// Stored volume is in tenths, so 7 gives 0.7 on both channels. The default of 0 is
				// silent.
				sound.setVolume ((float) volumeInt / 10, (float) volumeInt / 10);
			} catch (Exception e) {
				// ignore, return the player as it is
			}
		}
		
		return sound;
		
	}
	
}
