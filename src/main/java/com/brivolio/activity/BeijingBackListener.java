/*
 * Closes the background screen when clicked and plays a slide-in-from-left, slide-out-right
 * transition. The transition is set right after finish() so that it applies to this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class BeijingBackListener implements View.OnClickListener {
	final HeroBeijingActivity activity;

	BeijingBackListener(HeroBeijingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
