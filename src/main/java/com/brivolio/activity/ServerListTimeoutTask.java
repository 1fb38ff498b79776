/*
 * Posted when the server list reply is unusable without an exception (non-200, empty, error code
 * or no servers): closes progressDialog and toasts network_timeout.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class ServerListTimeoutTask implements Runnable {
	final FetchServerListTask task;

	ServerListTimeoutTask(FetchServerListTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (this.task.activity.progressDialog != null) {
			this.task.activity.progressDialog.dismiss();
			this.task.activity.progressDialog = null;
		}
		Toast.makeText(this.task.activity,
				this.task.activity.getString(R.string.network_timeout),
				Toast.LENGTH_LONG).show();
	}
}
