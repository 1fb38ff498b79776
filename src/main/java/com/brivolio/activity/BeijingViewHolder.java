/*
 * Holds the image and caption views of one background row, so a recycled row can be rebound
 * without looking its views up again. The adapter sets both views before it reads them.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class BeijingViewHolder {
	final BeijingAdapter adapter;
	SmartImageView image;
	TextView text;

	BeijingViewHolder(BeijingAdapter adapter) {
		this.adapter = adapter;
	}

	public SmartImageView getImage() {
		return this.image;
	}

	public TextView getText() {
		return this.text;
	}

	public void setImage(SmartImageView image) {
		this.image = image;
	}

	public void setText(TextView text) {
		this.text = text;
	}
}
