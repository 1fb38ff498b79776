/*
 * finish() after startActivity keeps the splash off the back stack, so Back from the main screen
 * will not reopen it.
 */
package com.brivolio.activity;

import android.content.Intent;

/**
 * Opens the main tab screen and closes the splash.
 */
class LoadToMainRunnable implements Runnable {

	LoadToMainRunnable(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	final LoadActivity activity;
}
