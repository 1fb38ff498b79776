/*
 * Finishes the held BindActivity on click, then plays the left-in, right-out slide animation for
 * leaving the screen.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 关闭页面监听
 * 
 */
class BindActivityCloseListener implements View.OnClickListener {

	final BindActivity activity;

	BindActivityCloseListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
