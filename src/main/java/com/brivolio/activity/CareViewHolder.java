/*
 * Holds the child views of one care-list row so CareListAdapter can refill a recycled row without
 * repeating findViewById lookups.
 */
package com.brivolio.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class CareViewHolder {
	final ResultActivity activity;
	TextView level;
	TextView tier;
	TextView totalScore;
	TextView name;
	TextView whereName;
	TextView good;
	TextView res;
	SmartImageView icon;
	ProgressBar progress;

	CareViewHolder(ResultActivity activity) {
		this.activity = activity;
	}
}
