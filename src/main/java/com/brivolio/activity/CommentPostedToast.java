/*
 * Shows a long success toast on the PlayActivity behind the SendCommentTask that posts it after
 * its comment request returns 200.
 */
package com.brivolio.activity;

import android.widget.Toast;

/**
 * 通知彈窗处理
 */
class CommentPostedToast implements Runnable {

	final SendCommentTask owner;

	CommentPostedToast(SendCommentTask task) {
		owner = task;
	}

	@Override
	public void run() {
		Toast.makeText(owner.owner, "发表成功", Toast.LENGTH_LONG).show();
	}
}
