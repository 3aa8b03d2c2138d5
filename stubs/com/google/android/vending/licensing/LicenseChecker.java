/*
 * Stand-in for the licensing library's checker. No licence server can be reached from here, so
 * every check is refused: the callback's b() is posted to the main thread.
 */
package com.google.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers without a context, policy or key, unlike the real checker.
 */
public class LicenseChecker {

	public void checkAccess(final l callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.b();
			}
		});
	}
}
