/*
 * Handles the about screen's back button: it closes the activity and plays the slide-from-left
 * exit animation.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
