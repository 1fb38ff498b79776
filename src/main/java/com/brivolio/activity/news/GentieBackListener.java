/*
 * Closes the comment list when its back control is tapped and plays a slide-in-left,
 * slide-out-right exit animation.
 */
package com.brivolio.activity.news;

import android.view.View;

import com.brivolio.android.loltools.R;

class GentieBackListener implements View.OnClickListener {
	final GentieListActivity activity;

	GentieBackListener(GentieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
