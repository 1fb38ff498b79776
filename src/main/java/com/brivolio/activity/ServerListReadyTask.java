/*
 * Posted after the server arrays are filled; hands over to populateAreaSpinner.
 */
package com.brivolio.activity;

class ServerListReadyTask implements Runnable {
	final FetchServerListTask task;

	ServerListReadyTask(FetchServerListTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.activity.populateAreaSpinner();
	}
}
