/*
 * Posted when a fuwen request fails with a non-200 reply or an exception: toasts network_timeout
 * and closes loadingDialog, tolerating a dialog already cleared.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class FuwenTimeoutTask implements Runnable {
	final FuwenFetchTask task;

	FuwenTimeoutTask(FuwenFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.activity,
				this.task.activity.getString(R.string.network_timeout),
				Toast.LENGTH_LONG).show();
		if (this.task.activity.loadingDialog != null) {
			this.task.activity.loadingDialog.dismiss();
			this.task.activity.loadingDialog = null;
		}
	}
}
