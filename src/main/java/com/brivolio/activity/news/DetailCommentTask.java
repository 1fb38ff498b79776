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
		// comment. Message 1 follows a kept comment, message 4 a refused or failed post.
		String xcode = parent.activity.getXcode(text);

		if (parent.activity.postComment(xcode, text)) {
			parent.activity.handler.sendEmptyMessage(1);
		} else {
			parent.activity.handler.sendEmptyMessage(4);
		}
	}
}
