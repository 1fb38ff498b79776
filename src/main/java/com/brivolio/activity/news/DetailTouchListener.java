/*
 * Hides the soft keyboard when a finger goes down on the article while some view holds focus. If
 * the input is then empty, the layout listener falls back to comment-count mode.
 */
package com.brivolio.activity.news;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DetailTouchListener implements View.OnTouchListener {
	final NewsDetailActivity activity;

	DetailTouchListener(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// 手指按下屏幕时隐藏软件盘
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& activity.getCurrentFocus() != null) {

			if (activity.getCurrentFocus().getWindowToken() != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.showSoftInput(activity.commentButton,
						InputMethodManager.SHOW_FORCED);

				// 隐藏键盘
				imm.hideSoftInputFromWindow(activity.commentButton
						.getWindowToken(), 0);

			}
		}
		// Returns false so the WebView still handles the touch itself.
		return false;
	}
}
