/*
 * Finishes the Main activity it was built with once it is run.
 */
package com.valsatix.screenofflockdonate;

final class FinishMainRunnable implements Runnable {

	final Main main;

	FinishMainRunnable(final Main activity) {
		this.main = activity;
	}

	@Override
	public final void run() {
		main.finish();
	}

}
