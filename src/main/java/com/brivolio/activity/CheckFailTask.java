/*
 * Reports a check whose reply body was empty: hides the over_loading view and toasts check_fail
 * filled with the bind or follow word, chosen by isInfoQuery.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class CheckFailTask implements Runnable {
	final CheckBindTask task;

	CheckFailTask(CheckBindTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.findViewById(R.id.over_loading).setVisibility(
				View.GONE);
		Toast.makeText(this.task.activity,
				this.task.activity.getString(R.string.check_fail, this.task.activity.isInfoQuery ? "绑定" : "关注"),
				Toast.LENGTH_SHORT).show();
	}
}
