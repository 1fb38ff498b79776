package com.brivolio.activity;

import android.content.Context;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class NetworkTimeoutRunnable2 implements Runnable
{
	final CheckUpdateTask task;
	NetworkTimeoutRunnable2(CheckUpdateTask paramCheckUpdateTask)
	{
		this.task = paramCheckUpdateTask;
	}

	@Override
	public void run()
	{
		// Shows the timeout text as a long toast, so it needs a thread with a Looper.
		Context localContext = this.task.activity;
		String msg = this.task.activity.getString(R.string.network_timeout);
		Toast.makeText(localContext, msg, Toast.LENGTH_LONG).show();
	}
}
