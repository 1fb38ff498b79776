/*
 * Sets a slide-in-from-right, slide-out-to-left transition on the data activity; Android applies
 * it only when this runs right after startActivity or finish.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

class DataActivityTransitionRunnable implements Runnable {
	
	final DataActivity activity;
	
	DataActivityTransitionRunnable(DataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
