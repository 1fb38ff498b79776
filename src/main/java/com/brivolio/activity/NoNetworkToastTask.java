/*
 * Shows the no_network string as a long toast on the PlayLiveActivity behind a LiveStallMonitor,
 * which posts this task on the fourth and eighth stalled poll.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * 无网路提示
 */
class NoNetworkToastTask implements Runnable {
	
	final LiveStallMonitor owner;
	
	NoNetworkToastTask(LiveStallMonitor monitor) {
		owner = monitor;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.owner, owner.owner.getString(R.string.no_network), Toast.LENGTH_LONG).show();
	}
}
