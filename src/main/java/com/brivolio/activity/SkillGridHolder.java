/*
 * View holder for one skill grid cell, kept in the cell's tag so a recycled cell skips its view
 * lookups.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class SkillGridHolder {
	
	final CopyOfSkillActivity activity;
	
	SmartImageView image;
	TextView name;
	TextView level;
	
	SkillGridHolder(CopyOfSkillActivity activity) {
		this.activity = activity;
	}
	
}
