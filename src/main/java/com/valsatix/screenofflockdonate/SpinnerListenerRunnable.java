/*
 * When run, attaches a new LanguageSelectListener, built with this runnable, to the settings
 * screen's language spinner.
 */
package com.valsatix.screenofflockdonate;

final class SpinnerListenerRunnable implements Runnable {
	
	final SettingActivity activity;
	
	SpinnerListenerRunnable(final SettingActivity originActivity) {
		this.activity = originActivity;
	}

	@Override
	public final void run() {
		activity.langSpinner.setOnItemSelectedListener (new LanguageSelectListener(this));		
	}
}
