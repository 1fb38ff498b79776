/*
 * Closes the BrowerActivity on click and plays a slide-in-left, slide-out-right exit animation.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class BrowserCloseListener implements View.OnClickListener {
	final BrowerActivity activity;
	
	BrowserCloseListener(BrowerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		// Called right after finish() so the custom animation replaces the default one for this
		// exit.
		this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
