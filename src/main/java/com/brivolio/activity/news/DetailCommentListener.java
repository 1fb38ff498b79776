/*
 * Handles the comment button. In post mode (canPost true) it checks the busy flag and the text,
 * then posts on a worker thread; otherwise it opens the comment list for this article. Message 2
 * disables the button first. Each post-mode path then sends message 3, either directly here or
 * from the finally block of postComment.
 */
package com.brivolio.activity.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class DetailCommentListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	DetailCommentListener(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canPost) {
			activity.handler.sendEmptyMessage(2);
			// Queues the reset of the busy flag on the main thread 30 000 ms from now; postComment
			// cancels it when a post is refused.
			activity.handler.postDelayed(activity.resetBusyTask, 30000l);
			String input = activity.commentInput
					.getText().toString().trim();
			
			boolean isBusy = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.getBoolean("isbusy", false);
			
			if(isBusy) {
				Toast.makeText(activity, "请稍后再评论", Toast.LENGTH_SHORT).show();
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.showSoftInput(activity.commentButton, InputMethodManager.SHOW_FORCED);

				// 隐藏键盘
				imm.hideSoftInputFromWindow(activity.commentButton.getWindowToken(), 0);
				activity.handler.sendEmptyMessage(3);
				return;
			}
			if(TextUtils.isEmpty(input)) {
				Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
				activity.handler.sendEmptyMessage(3);
			} else {
				Runnable task = new DetailCommentTask(this, input);
				new Thread(task).start();
			}
		}else {
			//进入跟帖列表
			Intent intent = new Intent(activity, GentieListActivity.class);
			// Passes the article id on, or 0 if the extra is missing.
			intent.putExtra("id", activity.getIntent().getIntExtra("id", 0));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
	}
}
