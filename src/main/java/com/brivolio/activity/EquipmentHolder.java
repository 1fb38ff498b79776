/*
 * View holder for one build row, kept in the row's tag so that a recycled row is refilled without
 * looking up its views again.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class EquipmentHolder {
	
	final EquipmentActivity activity;

	TextView title;
	TextView date;
	TextView author;
	TextView effectiveness;
	SmartImageView image1;
	SmartImageView image2;
	SmartImageView image3;
	SmartImageView image4;
	SmartImageView image5;
	SmartImageView image6;
	
	EquipmentHolder(EquipmentActivity activity) {
		this.activity = activity;
	}
	
}
