/*
 * Closes VersusActivity on click and runs the slide-in-left, slide-out-right exit animation in
 * place of the default.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class VersusCloseListener  implements View.OnClickListener {
	final VersusActivity activity;
	
	VersusCloseListener(VersusActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
