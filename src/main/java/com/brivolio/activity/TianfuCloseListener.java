/*
 * Closes Tianfu_Activity2 on click with the same slide-in-left, slide-out-right exit animation
 * BrowserCloseListener uses.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class TianfuCloseListener implements View.OnClickListener{
	final Tianfu_Activity2 activity;
	
	TianfuCloseListener(Tianfu_Activity2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
