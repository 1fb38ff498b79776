/*
 * Caches one fuwen row's image and three text views so FuwenListAdapter can refill a recycled row
 * without lookups.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class FuwenViewHolder {
	SmartImageView icon;
	TextView titleView;
	TextView infoView;
	TextView levelView;
	final FuwenActivity activity;

	FuwenViewHolder(FuwenActivity activity) {
		this.activity = activity;
	}
}
