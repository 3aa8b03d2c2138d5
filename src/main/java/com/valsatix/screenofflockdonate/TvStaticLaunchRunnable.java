/*
 * Starts Main with TvStatic's extras passed on, then finishes TvStatic so that it closes once Main
 * is launched.
 */
package com.valsatix.screenofflockdonate;

import android.content.Intent;

final class TvStaticLaunchRunnable implements Runnable {

	final TvStatic tvStatic;
	
	TvStaticLaunchRunnable(final TvStatic parent) {
		tvStatic = parent;
	}
	
	@Override
	public final void run() {
		Intent lockIntent = new Intent(tvStatic, Main.class);
		lockIntent.putExtras(tvStatic.extras);
		tvStatic.startActivity(lockIntent);
		tvStatic.finish();
	}
}
