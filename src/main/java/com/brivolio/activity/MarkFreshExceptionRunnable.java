/*
 * Posted through the activity's handler after a stats check throws. It sets the row's fresh value
 * to "0" so its spinner hides and redraws the list, but only while the list and adapter exist.
 */
package com.brivolio.activity;

class MarkFreshExceptionRunnable implements Runnable {
	final CheckDataRunnable task;

	MarkFreshExceptionRunnable(CheckDataRunnable checkDataRunnable) {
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
