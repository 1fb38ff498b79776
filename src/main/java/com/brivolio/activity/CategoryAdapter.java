/*
 * Shows each category as a grid cell with its name and item count, read from the fragment's
 * categories list. In each array, entry 1 is the name and entry 2 is the count.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class CategoryAdapter extends BaseAdapter {
	final HallFragment fragment;

	CategoryAdapter(HallFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return this.fragment.categories.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled cell reuses the holder kept in its tag. Both texts are set on every call, so the
	 * cell always shows the current position. Appending "" turns each array element into a string.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder(
					this);
			convertView = View.inflate(this.fragment.getActivity(),
					R.layout.hall_special_gridview_item, null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_class_name));
			holder.countView = ((TextView) convertView
					.findViewById(R.id.tv_class_count));
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		holder.nameView
				.setText(this.fragment.categories.get(position)[1] + "");
		holder.countView
				.setText(this.fragment.categories.get(position)[2] + "");
		return convertView;
	}
}
