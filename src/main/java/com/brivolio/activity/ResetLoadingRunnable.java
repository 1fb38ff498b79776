/*
 * Clears ResultActivity's refreshing flag when it runs, for example after being posted to a
 * handler.
 */
package com.brivolio.activity;

class ResetLoadingRunnable implements Runnable {
	final ResultActivity activity;

	ResetLoadingRunnable(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.refreshing = false;
	}
}
