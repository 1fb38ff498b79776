/*
 * Back control of the build list: finishes the activity, then plays the slide-left-in,
 * slide-right-out exit, which reverses the forward slide used when a screen is opened.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class EquipmentBackClickListener implements View.OnClickListener {
	
	final EquipmentActivity activity;
	
	EquipmentBackClickListener(EquipmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

}
