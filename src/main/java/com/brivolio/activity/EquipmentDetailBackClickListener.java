/*
 * Back control of the build detail screen: finishes it and plays the reverse slide; the transition
 * call must follow finish for Android to apply it to this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class EquipmentDetailBackClickListener implements View.OnClickListener {
	
	final EquipmentDetailActivity activity;
	
	EquipmentDetailBackClickListener(EquipmentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
	
}
