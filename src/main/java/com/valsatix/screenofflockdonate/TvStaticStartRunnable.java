/*
 * Starts TvStatic's staticAnimation when run, so staticAnimation must already be assigned by that
 * point.
 */
package com.valsatix.screenofflockdonate;

/**
 * Runnable for TvStatic to run staticAnimation.start();
*/
final class TvStaticStartRunnable implements Runnable {
	final TvStatic tvStatic;
	
	TvStaticStartRunnable(final TvStatic parent) {
		tvStatic = parent;
	}

	@Override
	public final void run() {
		tvStatic.staticAnimation.start();
	}
}
