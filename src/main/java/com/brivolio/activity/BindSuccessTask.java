/*
 * Finishes a successful CheckBindTask run: toasts the bind text when isInfoQuery is set, otherwise
 * the follow text, returns result code 112 with the activity's intent and closes the screen.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class BindSuccessTask implements Runnable {
	final CheckBindTask task;

	BindSuccessTask(CheckBindTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(this.task.activity, this.task.activity.isInfoQuery ? "绑定成功" : "加关注成功" , Toast.LENGTH_SHORT).show();
		this.task.activity.setResult(112, this.task.activity.intent);
		this.task.activity.finish();
		this.task.activity.overridePendingTransition(
				R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
