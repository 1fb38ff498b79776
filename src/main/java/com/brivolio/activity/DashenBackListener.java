/*
 * Closes the HeroDashenActivity screen with a slide-in-from-left, slide-out-right transition, set
 * right after finish() so it covers this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class DashenBackListener implements View.OnClickListener {
	final HeroDashenActivity activity;

	DashenBackListener(HeroDashenActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
