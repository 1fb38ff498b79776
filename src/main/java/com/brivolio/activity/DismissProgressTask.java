/*
 * Closes loadingDialog and nulls the field; the null check lets it run when the dialog is already
 * gone.
 */
package com.brivolio.activity;

class DismissProgressTask implements Runnable {
	final FuwenFetchTask task;

	DismissProgressTask(FuwenFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (this.task.activity.loadingDialog != null) {
			this.task.activity.loadingDialog.dismiss();
			this.task.activity.loadingDialog = null;
		}
	}
}
