/*
 * Switches the comment button on every layout pass. It shows the post label while the keyboard
 * appears open or the input holds text; otherwise it shows the comment count and sets canPost
 * false.
 */
package com.brivolio.activity.news;

import android.view.View;
import android.view.ViewTreeObserver;

class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NewsDetailActivity activity;
	private final View view;

	DetailLayoutListener(NewsDetailActivity newsDetailActivity,
			View decorView) {
		this.activity = newsDetailActivity;
		this.view = decorView;
	}

	@Override
	public void onGlobalLayout() {
		// A gap of more than 100 px between the root height and the content height is taken as an
		// open keyboard; for example, 1920 − 1100 = 820 turns post mode on.
		int screenHeight = view.getRootView().getHeight();
		int contentHeight = view.getHeight();

		// 键盘被显示时可以发表
		if (screenHeight - contentHeight > 100) {

			activity.commentButton.setText("发表");
			activity.canPost = true;
		} else {
			/*
			 * 键盘隐藏时，有两种情况：文本框有内容和文本框没有内容
			 */
			String input = activity.commentInput.getText().toString().trim();
			if (input != null && !input.equals("")) {
				// 有内容
				activity.commentButton.setText("发表");
				activity.canPost = true;
			} else {
				// 没内容
				activity.commentButton.setText(activity.getIntent()
						.getStringExtra("comment_count")
						+ "评论");
				activity.canPost = false;
			}
		}
	}
}
