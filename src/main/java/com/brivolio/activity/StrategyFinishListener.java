/*
 * Closes StrategyActivity on click, then swaps the default exit animation for the slide_in_left /
 * slide_out_right pair.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class StrategyFinishListener implements View.OnClickListener {

	final StrategyActivity activity;

	StrategyFinishListener(StrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
