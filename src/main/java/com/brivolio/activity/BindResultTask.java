/*
 * Shows a success toast on the activity of the owning BindCheckTask, sets result code 112 with no
 * data intent, finishes that activity and plays a slide transition.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * 绑定成功后提示并关闭页面
 */
class BindResultTask implements Runnable {
	
	final BindCheckTask owner;
	
	BindResultTask(BindCheckTask task) {
		owner = task;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, "绑定成功", Toast.LENGTH_SHORT).show();
		owner.activity.setResult(112, null);
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
