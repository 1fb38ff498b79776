/*
 * Posted when fetching the server list throws: closes and clears progressDialog if present, then
 * toasts network_timeout, the same text as the timeout path.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class ServerListErrorTask implements Runnable {
	final FetchServerListTask task;

	ServerListErrorTask(FetchServerListTask task) {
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
