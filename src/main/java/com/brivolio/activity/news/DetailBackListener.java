/*
 * Closes the news detail screen when its back control is tapped, and plays a slide-in-left,
 * slide-out-right animation as the screen leaves.
 */
package com.brivolio.activity.news;

import android.view.View;

import com.brivolio.android.loltools.R;

class DetailBackListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	DetailBackListener(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
