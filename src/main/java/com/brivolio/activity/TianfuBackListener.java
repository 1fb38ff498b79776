/*
 * Back button handler for Tianfu_Activity. It closes the activity with the slide_in_left /
 * slide_out_right pair.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class TianfuBackListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	TianfuBackListener(Tianfu_Activity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		// Must follow finish() to replace the default exit transition with the slide.
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
}
