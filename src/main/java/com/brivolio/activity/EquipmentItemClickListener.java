/*
 * Opens EquipmentDetailActivity2 for the build of the tapped row, passes the build itself as the
 * equipment extra, and slides the new screen in from the right.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Equipment;

class EquipmentItemClickListener implements View.OnClickListener {
	
	final EquipmentAdapter adapter;

	private final Equipment equipment;

	EquipmentItemClickListener(EquipmentAdapter adapter, Equipment equipment) {
		this.adapter = adapter;
		this.equipment = equipment;
	}
	
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(adapter.activity, EquipmentDetailActivity2.class);
		// putExtra takes an object only as Serializable or Parcelable, so Equipment must be one of
		// these for this call to compile.
		intent.putExtra("equipment", equipment);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
	
}
