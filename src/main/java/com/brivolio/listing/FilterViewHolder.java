/*
 * Holds the single TextView of a filter row; it is stored as the row's tag so reused rows skip
 * findViewById.
 */
package com.brivolio.listing;

import android.widget.TextView;

class FilterViewHolder {
	final FilterAdapter adapter;
	TextView textView;

	FilterViewHolder(FilterAdapter adapter) {
		this.adapter = adapter;
		textView = null;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
