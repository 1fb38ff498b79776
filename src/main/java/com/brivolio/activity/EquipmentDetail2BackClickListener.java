/*
 * Back control of the second build detail screen: finishes it and plays the reverse slide; the
 * transition call must follow finish for Android to apply it to this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class EquipmentDetail2BackClickListener implements View.OnClickListener {
	
	final EquipmentDetailActivity2 activity;
	
	EquipmentDetail2BackClickListener(EquipmentDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
	
}
