/*
 * Runs on the bind screen's handler to tell the user the server list request failed, reaching the
 * activity through the task it was made for.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class BindServerListTimeoutRunnable implements Runnable
{
	final BindServerListTask task;
	BindServerListTimeoutRunnable(BindServerListTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// Shows the timeout text as a long toast, so it needs a thread with a Looper.
		Toast.makeText(this.task.activity, this.task.activity.getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
	}
}
