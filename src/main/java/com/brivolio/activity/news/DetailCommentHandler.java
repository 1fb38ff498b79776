package com.brivolio.activity.news;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Main-thread updates for posting. 1 follows a kept comment, 4 a refused or failed post (the text
 * stays for another try), 2 disables the button, and 3 re-enables it.
 */
class DetailCommentHandler extends Handler {
	final NewsDetailActivity activity;

	DetailCommentHandler(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.showSoftInput(activity.commentButton,
					InputMethodManager.SHOW_FORCED);

			// 发表完毕后，隐藏键盘
			imm.hideSoftInputFromWindow(activity.commentButton
					.getWindowToken(), 0);

			// 发表结束后将文本框内容清空，同时Button显示评论数字
			Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
			// Clearing the text and canPost makes the next click open the follow-up list until
			// text is typed or the keyboard opens.
			activity.commentInput.setText("");
			activity.commentButton.setText(activity.getIntent()
					.getStringExtra("comment_count")
					+ "评论");
			activity.canPost = false;
			
			break;
		case 2:
			// 界面上禁用按钮，防止频繁点按发送请求
			activity.commentButton.setClickable(false);
			break;
		case 3:
			// 提交信息后启用按钮
			activity.commentButton.setClickable(true);
			break;
		case 4:
			Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
