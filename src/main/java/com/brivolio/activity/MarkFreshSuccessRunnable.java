/*
 * Posted through the activity's handler after a stats check succeeds. It sets the row's fresh
 * value to "0" and redraws, so the values CheckDataRunnable wrote become visible.
 */
package com.brivolio.activity;

class MarkFreshSuccessRunnable implements Runnable {
	final CheckDataRunnable task;

	MarkFreshSuccessRunnable(CheckDataRunnable checkDataRunnable) {
		this.task = checkDataRunnable;
	}

	@Override
	public void run() {
		if (null != this.task.activity.careList && null != this.task.activity.careAdapter) {
			this.task.activity.careList.get(this.task.index).put("fresh", "0");
			this.task.activity.careAdapter.notifyDataSetChanged();
		}
	}
}
