/*
 * Adapts a list of filter tag strings to clickable rows, drawing a row with the pressed background
 * when its text is in the static selectedFilters list. FilterViewHolder caches each row's
 * TextView, and FilterClickListener toggles membership in that shared list. getView reads the list
 * on every redraw, so scrolled and reused rows keep the right look. Building a new adapter
 * replaces selectedFilters with an empty list, clearing earlier picks.
 */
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
	 * Shared by every instance and read directly by FilterClickListener; it stays null until the
	 * first adapter is built.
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
		// Returns the position itself, not the tag string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterViewHolder viewHolder = null;
		// The listener is set when a row is inflated; a recycled row gets this position's text
		// and picked state.
		if (convertView == null) {
			viewHolder = new FilterViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filter_item, null);
			viewHolder.setTextView((TextView) convertView
					.findViewById(R.id.filterItem));
			// Each inflated row gets its own listener, which reads the picked state from
			// selectedFilters.
			viewHolder.getTextView().setOnClickListener(
					new FilterClickListener(this));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilterViewHolder) convertView.getTag();
		}
		viewHolder.getTextView().setText(items.get(position));
		// Membership is tested by string equality, so two rows with the same text share one picked
		// state.
		viewHolder.getTextView().setBackgroundResource(selectedFilters.contains(items.get(position))
				? R.drawable.filter_list_item_down : R.drawable.filter_list_item);
		return convertView;
	}
}
