/*
 * Binds each checkbox, bar, button and spinner to a preference key through four helpers. It then
 * sets which controls depend on another and calls refreshSettings so the notification and floating
 * button match the stored values. All listeners share prefs and prefsEditor, which are
 * package-visible along with the views. Language is applied before setContentView so the layout
 * inflates with the chosen strings. The static helpers also serve Main.randomStyle and
 * LanguageSelectListener.
 */
package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.vending.licensing.LicenseChecker;

import java.util.Locale;

import wei.mark.standout.StandOutWindow;

/**
 * Settings screen: each control opens showing its stored value and gets the listener that stores
 * it.
 */
public class SettingActivity extends Activity {
	/** The ongoing lock notification; 10 is the floating button's. */
	static final int NOTIFICATION_ID = 1;
	/**
	 * Request codes for the audio picker. onActivityResult treats any code other than
	 * PICK_LOCK_SOUND as the unlock sound.
	 */
	static final int PICK_LOCK_SOUND = 1;
	static final int PICK_UNLOCK_SOUND = 2;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	boolean enabled = true;
	KillOnCancelListener dialogCancelListener;
	/**
	 * Set in onCreate just before the sound spinners get their listeners, so the selection made
	 * then can be told apart from a user's choice.
	 */
	boolean skipLockSoundPreview;
	boolean skipUnlockSoundPreview;

	CheckedTextView notificationCheck, defaultNotifStyleCheck, floatScreenOffCheck, disableFloatNotifCheck,
			backToLauncherCheck, delayLockCheck, randomAnimCheck, relockWorkaroundCheck, relockWorkaround2Check,
			vibrationCheck, vibrateAnimStartCheck, playSoundCheck;
	Spinner lockSoundSpinner, unlockSoundSpinner, soundTypeSpinner, animSpinner, floatBtnSizeSpinner, langSpinner;
	SeekBar lockVolumeBar, unlockVolumeBar, vibrationBar, floatOpacityBar;
	Button customLockSoundButton, customUnlockSoundButton, floatApplyButton, randomAnimSelectButton;
	View titleColorView, descColorView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// Runs before setContentView so inflation uses the chosen language. The stored index
		// selects an entry of language_list, and an index beyond that array throws
		// ArrayIndexOutOfBoundsException.
		applyLanguage(this, LanguageCodes.toLanguageCode(
				getResources().getStringArray(R.array.language_list)[prefs.getInt("language", 0)]));
		setContentView(R.layout.settings);
		dialogCancelListener = new KillOnCancelListener(this);
		// The licence result goes to LicenseCheckCallback, which receives this activity.
		new LicenseChecker().checkAccess(new LicenseCheckCallback(this));

		// Each check shows its stored flag, which defaults to false when unset.
		notificationCheck = check(R.id.notificationCheck, "isAddNotification", new AddNotificationToggleListener(this));
		defaultNotifStyleCheck = check(R.id.defaultNotifStyleCheck, "useDefNotiStyle", new DefNotiStyleToggleListener(this));
		floatScreenOffCheck = check(R.id.floatScreenOffCheck, "useFloatScreenOffBtn", new FloatScreenOffButtonToggleListener(this));
		disableFloatNotifCheck = check(R.id.disableFloatNotifCheck, "disableFloatScreenOffBtnNotification",
				new DisableFloatBtnNotificationListener(this));
		backToLauncherCheck = check(R.id.backToLauncherCheck, "backToLauncher", new BackToLauncherToggleListener(this));
		delayLockCheck = check(R.id.delayLockCheck, "isDelayLock", new DelayLockToggleListener(this));
		randomAnimCheck = check(R.id.randomAnimCheck, "isRandomAnim", new RandomAnimToggleListener(this));
		relockWorkaroundCheck = check(R.id.relockWorkaroundCheck, "useRelockWorkaround", new RelockWorkaroundToggleListener(this));
		relockWorkaround2Check = check(R.id.relockWorkaround2Check, "useRelockWorkaround2",
				new RelockWorkaround2ToggleListener(this));
		vibrationCheck = check(R.id.vibrationCheck, "enableVibration", new VibrationToggleListener(this));
		vibrateAnimStartCheck = check(R.id.vibrateAnimStartCheck, "startVibWithAnim", new StartVibWithAnimToggleListener(this));
		playSoundCheck = check(R.id.playSoundCheck, "playSoundAnimStart", new PlaySoundAnimToggleListener(this));

		lockVolumeBar = bar(R.id.lockVolumeBar, prefs.getInt("lockSoundVol", 0), new SoundVolumeSeekListener(this, "lockSoundVol"));
		unlockVolumeBar = bar(R.id.unlockVolumeBar, prefs.getInt("unlockSoundVol", 0),
				new SoundVolumeSeekListener(this, "unlockSoundVol"));
		vibrationBar = bar(R.id.vibrationBar, prefs.getInt("vibrationStrength", 0), new VibrationStrengthSeekListener(this));
		// Has no listener, so moving the bar stores nothing by itself. Its default of 255 matches
		// the floating button's default alpha.
		floatOpacityBar = bar(R.id.floatOpacityBar, prefs.getInt("floatScreenOffBtnAlpha", 255), null);

		customLockSoundButton = button(R.id.customLockSoundButton, new CustomSoundClickListener(this, PICK_LOCK_SOUND));
		customUnlockSoundButton = button(R.id.customUnlockSoundButton, new CustomSoundClickListener(this, PICK_UNLOCK_SOUND));
		floatApplyButton = button(R.id.floatApplyButton, new FloatButtonApplyClickListener(this));
		randomAnimSelectButton = button(R.id.randomAnimSelectButton, new AnimSelectClickListener(this));
		button(R.id.titleColorButton, new NotificationTitleColorClickListener(this));
		button(R.id.descColorButton, new NotificationDescColorClickListener(this));
		button(R.id.clearDefaultsButton, new ClearPreferredDefaultsListener(this));
		titleColorView = findViewById(R.id.titleColorView);
		titleColorView.setBackgroundColor(prefs.getInt("currentNotificationTitleColor", Color.BLACK));
		descColorView = findViewById(R.id.descColorView);
		descColorView.setBackgroundColor(prefs.getInt("currentNotificationDescColor", 0xFF727272));

		// the first selection of each sound spinner is the stored one, so it is not previewed
		skipLockSoundPreview = true;
		skipUnlockSoundPreview = true;
		lockSoundSpinner = spinner(R.id.lockSoundSpinner, "lockSound", new LockSoundSelectedListener(this));
		unlockSoundSpinner = spinner(R.id.unlockSoundSpinner, "unlockSound", new UnlockSoundSelectedListener(this));
		soundTypeSpinner = spinner(R.id.soundTypeSpinner, "soundType", new SoundTypeSelectedListener(this));
		animSpinner = spinner(R.id.animSpinner, "animStyle", new AnimStyleSelectedListener(this));
		// Size and language spinners get no listener here. The language listener is attached
		// later.
		floatBtnSizeSpinner = spinner(R.id.floatBtnSizeSpinner, "floatScreenOffBtnSize", null);
		langSpinner = spinner(R.id.langSpinner, "language", null);

		// the controls that follow another one, as their listeners set them
		defaultNotifStyleCheck.setEnabled(notificationCheck.isChecked());
		// While the floating button is on, the notification check is forced on and locked, because
		// refreshSettings posts the notification whenever the button is on.
		if (floatScreenOffCheck.isChecked()) {
			notificationCheck.setEnabled(false);
			notificationCheck.setChecked(true);
		}
		disableFloatNotifCheck.setEnabled(floatScreenOffCheck.isChecked());
		floatBtnSizeSpinner.setEnabled(floatScreenOffCheck.isChecked());
		floatOpacityBar.setEnabled(floatScreenOffCheck.isChecked());
		floatApplyButton.setEnabled(floatScreenOffCheck.isChecked());
		vibrateAnimStartCheck.setEnabled(vibrationCheck.isChecked());
		vibrationBar.setEnabled(vibrationCheck.isChecked());
		// The single-style spinner works only with delay lock on and random off.
		animSpinner.setEnabled(delayLockCheck.isChecked() && !randomAnimCheck.isChecked());
		randomAnimCheck.setEnabled(delayLockCheck.isChecked());
		// Derived from the spinner, so the button is enabled both when delay lock is off and when
		// random is on.
		randomAnimSelectButton.setEnabled(!animSpinner.isEnabled());

		refreshSettings(this);
		// the language listener joins after the stored language has been selected
		new Handler().post(new SpinnerListenerRunnable(this));
	}

	private CheckedTextView check(final int id, final String key, final View.OnClickListener listener) {
		final CheckedTextView view = (CheckedTextView) findViewById(id);
		// Restored before the listener is attached. setChecked alone does not fire a click.
		view.setChecked(prefs.getBoolean(key, false));
		view.setOnClickListener(listener);
		return view;
	}

	private SeekBar bar(final int id, final int progress, final SeekBar.OnSeekBarChangeListener listener) {
		final SeekBar bar = (SeekBar) findViewById(id);
		// Restored before the listener is attached, so startup does not rewrite the stored value
		// through SoundVolumeSeekListener.
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(listener);
		return bar;
	}

	private Button button(final int id, final View.OnClickListener listener) {
		final Button button = (Button) findViewById(id);
		button.setOnClickListener(listener);
		return button;
	}

	private Spinner spinner(final int id, final String key, final AdapterView.OnItemSelectedListener listener) {
		final Spinner spinner = (Spinner) findViewById(id);
		// A Spinner reports its selection at layout time. Setting it before the listener does not
		// prevent a first callback, which is why the sound spinners carry skip flags.
		spinner.setSelection(prefs.getInt(key, 0));
		spinner.setOnItemSelectedListener(listener);
		return spinner;
	}

	/** Stores the sound picked with a custom sound button under the key SoundPlayerFactory reads. */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A cancelled pick or a result without a URI leaves the stored sound unchanged.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// Stores the picked URI as its string form.
			prefsEditor.putString(requestCode == PICK_LOCK_SOUND ? "customLockSound" : "customUnLockSound",
					data.getData().toString());
			prefsEditor.commit();
		}
	}

	/**
	 * Posts the ongoing notification while it or the floating button is on and cancels it
	 * otherwise, and shows or closes the floating button.
	 */
	static void refreshSettings(final Context context) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final boolean useFloatButton = preferences.getBoolean("useFloatScreenOffBtn", false);
		// Either setting keeps the notification up, so the notification flag alone cannot remove
		// it while the button is on.
		if (preferences.getBoolean("isAddNotification", false) || useFloatButton) {
			// Posting with the same id replaces the existing notification rather than adding a
			// second one.
			notificationManager.notify(NOTIFICATION_ID, NotificationFactory.buildNotification(context));
		} else {
			notificationManager.cancel(NOTIFICATION_ID);
		}
		if (useFloatButton) {
			StandOutWindow.show(context, FloatScreenOffButton.class);
		} else {
			StandOutWindow.close(context, FloatScreenOffButton.class);
		}
	}

	/** One flag per anim_list entry from index 2: whether it takes part in the random choice. */
	static boolean[] getRandomAnimChecked(final Context context) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Skips the first two entries, None and Color. For example, with seven entries there are
		// five flags, keyed randomSelectAnim_2 to randomSelectAnim_6.
		final boolean[] checked = new boolean[context.getResources().getStringArray(R.array.anim_list).length - 2];
		for (int i = 0; i < checked.length; i++) {
			checked[i] = preferences.getBoolean("randomSelectAnim_" + (i + 2), false);
		}
		return checked;
	}

	/** Previews bundled sound 1 to 5 at the given volume (0 to 10). */
	static void applySoundSelection(final SettingActivity activity, final int sound, final int volume) {
		final int[] sounds = { R.raw.lock_1, R.raw.lock_2, R.raw.lock_3, R.raw.lock_4, R.raw.lock_5 };
		// sound is 1-based, so 3 plays lock_3. A value of 0 or above 5 throws
		// ArrayIndexOutOfBoundsException.
		final MediaPlayer player = MediaPlayer.create(activity, sounds[sound - 1]);
		// MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
		// plays.
		if (player != null) {
			// Converts tenths to the player's 0 to 1 scale. For example, volume 7 gives 0.7 on
			// both channels.
			player.setVolume(volume / 10f, volume / 10f);
			player.setOnCompletionListener(new MediaPlayerCompletionListener(activity));
			player.start();
		}
	}

	/** Applies a language code from LanguageCodes; an empty one means the device's own language. */
	static void applyLanguage(final Context context, final String languageCode) {
		// Resources.getSystem keeps the device configuration, unaffected by changes to this app's
		// resources, so an empty code restores the device language.
		final Locale locale = languageCode.length() == 0 ? Resources.getSystem().getConfiguration().locale
				: new Locale(languageCode);
		// Changes the process-wide default locale, not just this context's.
		Locale.setDefault(locale);
		final Resources resources = context.getResources();
		// Works on a copy, then pushes it with updateConfiguration into this context's resources.
		final Configuration configuration = new Configuration(resources.getConfiguration());
		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
}
