/*
 * Scrolls the expert chat list to its last row; it touches a view, so it must run on the UI
 * thread.
 */
package com.brivolio.activity;

class ExpertScrollToBottomTask implements Runnable {

	ExpertScrollToBottomTask(ExpertChatActivity chatActivity) {
		this.activity = chatActivity;
	}

	@Override
	public void run() {
		// Uses the list view's own count, so any header or footer rows are included.
		activity.listView.setSelection(activity.listView
				.getCount());
	}

	final ExpertChatActivity activity;
}
