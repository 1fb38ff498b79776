/*
 * Caches the name and count text views of one category cell for reuse.
 */
package com.brivolio.activity;

import android.widget.TextView;

class CategoryViewHolder {
	final CategoryAdapter adapter;
	TextView countView;
	TextView nameView;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
