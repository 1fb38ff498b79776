/*
 * Handles a failed CheckBindTask request, whether a non-200 reply or an exception: hides
 * over_loading and toasts network_timeout.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class CheckTimeoutTask implements Runnable {
	final CheckBindTask task;

	CheckTimeoutTask(CheckBindTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.findViewById(R.id.over_loading).setVisibility(
				View.GONE);
		Toast.makeText(this.task.activity, R.string.network_timeout,
				Toast.LENGTH_SHORT).show();
	}
}
