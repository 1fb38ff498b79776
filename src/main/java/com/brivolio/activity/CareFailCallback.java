/*
 * Runnable posted to the activity's handler after a failed care request; it shows a retry toast on
 * the UI thread.
 */
package com.brivolio.activity;

import android.widget.Toast;

class CareFailCallback implements Runnable {

	CareFailCallback(HeroCareTask task)
	{
		this.task=task;
	}
	private final HeroCareTask task;
	@Override
	public void run() {
		Toast.makeText(task.activity, "关注失败,请重试", Toast.LENGTH_SHORT).show();
	}

}
