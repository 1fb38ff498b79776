/*
 * Shows the network timeout message as a short toast in the activity of the HeroCareTask that owns
 * it; as a Runnable it can be posted to the UI thread.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class NetworkTimeoutToast implements Runnable {
	
	final HeroCareTask owner;
	
	NetworkTimeoutToast(HeroCareTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
	}
}
