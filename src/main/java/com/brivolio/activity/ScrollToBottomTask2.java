package com.brivolio.activity;

class ScrollToBottomTask2 implements Runnable {

	ScrollToBottomTask2(ChatActivity chatActivity) {
		this.activity = chatActivity;
	}

	@Override
	public void run() {
		// Uses the list view's own count, so any header or footer rows are included.
		activity.messageListView.setSelection(activity.messageListView
				.getCount());
	}

	final ChatActivity activity;
}
