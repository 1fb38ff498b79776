/*
 * Shows the network_timeout string as a long toast in owner's activity. run() must execute on a
 * thread with a Looper, such as the UI thread, because Toast.makeText needs one.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * Shown for any TianfuLoadTask exception, not only timeouts.
 */
class TianfuTimeoutToast implements Runnable{
	final TianfuLoadTask owner;

	TianfuTimeoutToast(TianfuLoadTask owner) {
		this.owner = owner;
	}


	@Override
	public void run() {
		Toast.makeText(owner.activity,
				owner.activity.getString(R.string.network_timeout),
				Toast.LENGTH_LONG).show();
	}
}
