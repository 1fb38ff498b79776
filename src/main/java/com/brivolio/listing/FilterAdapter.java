package com.brivolio.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
	ListView listView = null;
	List<String> items = null;
	Context context = null;
	/**
	 * Static list of chosen filter texts, shared by all listeners. Each new adapter replaces it
	 * with an empty list.
	 */
	public static List<String> selectedFilters = null;

	public FilterAdapter(List<String> list, ListView listView, Context context) {
		selectedFilters = new ArrayList<String>();
		this.listView = listView;
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the filter string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterViewHolder viewHolder = null;
		// Text and listener are set only when a row is inflated. A passed-in convertView is
		// returned unchanged.
		if (convertView == null) {
			viewHolder = new FilterViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filter_item, null);
			viewHolder.setTextView((TextView) convertView
					.findViewById(R.id.filterItem));
			viewHolder.getTextView().setText(items.get(position));
			// Each inflated row gets its own listener, so the selected state is kept per view.
			viewHolder.getTextView().setOnClickListener(
					new FilterClickListener(this));
			convertView.setTag(viewHolder);
		}
		return convertView;
	}
}
