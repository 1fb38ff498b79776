/*
 * Shows the network timeout toast through its BindCheckTask's activity. Like any toast, it must
 * run on a Looper thread.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class NetworkTimeoutRunnable implements Runnable {
	final BindCheckTask task;

	NetworkTimeoutRunnable(BindCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, R.string.network_timeout, Toast.LENGTH_LONG).show();
	}
}
