package com.brivolio.activity.news;

class DetailCommentTask implements Runnable {
	private final String text;
	final DetailCommentListener parent;

	DetailCommentTask(DetailCommentListener detailCommentListener, String input) {
		this.parent = detailCommentListener;
		this.text = input;
	}

	@Override
	public void run() {
		// Both requests run in order on this thread, and the first one's response is sent with the
		// comment. Message 1 follows whatever the outcome.
		String xcode = parent.activity.getXcode(text);

		parent.activity.postComment(xcode, text);
		parent.activity.handler.sendEmptyMessage(1);
	}
}
