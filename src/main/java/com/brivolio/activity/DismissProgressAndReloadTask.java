/*
 * Posted by FuwenFetchTask once the fetched list is cached: closes and clears loadingDialog if
 * present, then calls loadData(false).
 */
package com.brivolio.activity;

class DismissProgressAndReloadTask implements Runnable {
	final FuwenFetchTask task;

	DismissProgressAndReloadTask(FuwenFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (this.task.activity.loadingDialog != null) {
			this.task.activity.loadingDialog.dismiss();
			this.task.activity.loadingDialog = null;
		}
		this.task.activity.loadData(false);
	}
}
