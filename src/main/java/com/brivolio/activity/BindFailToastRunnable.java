/*
 * Runnable that shows a short failure toast on the BindCheckTask's activity, so it can be posted
 * to a handler from background work.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class BindFailToastRunnable implements Runnable {
	final BindCheckTask host;

	BindFailToastRunnable(BindCheckTask host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Shows check_fail formatted with the bind action.
		Toast.makeText(this.host.activity, this.host.activity.getString(R.string.check_fail, "绑定"), Toast.LENGTH_SHORT).show();
	}
}
