/*
 * Starts the Main activity's staticAnimation once it is run.
 */
package com.valsatix.screenofflockdonate;

final class StartThreadRunnable implements Runnable {
	
	final Main main;
	
	StartThreadRunnable(final Main activity) {
		this.main = activity;
	}

	@Override
	public final void run() {
		main.staticAnimation.start ();
	}
	
}
