/*
 * Closes UpdateInfoActivity on click and plays the slide-in-left, slide-out-right exit animation
 * right after finish().
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class UpdateCloseListener implements View.OnClickListener {
	final UpdateInfoActivity activity;
	
	UpdateCloseListener(UpdateInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
