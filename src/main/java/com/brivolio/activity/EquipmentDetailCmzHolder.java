/*
 * Caches the views of one build stage row; images keeps the six icon views in slot order so the
 * adapter can fill them by index.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

class EquipmentDetailCmzHolder {
	
	final EquipmentDetailActivity activity;
	
	TextView title;	
	TextView content;	
	SmartImageView image1;
	SmartImageView image2;
	SmartImageView image3;
	SmartImageView image4;
	SmartImageView image5;
	SmartImageView image6;
	List<SmartImageView> images;
	
	EquipmentDetailCmzHolder(EquipmentDetailActivity activity) {
		this.activity = activity;
		// The list starts empty, and the adapter appends the six icons once for each inflated row.
		images = new ArrayList<SmartImageView>();
	}
	
	
}
