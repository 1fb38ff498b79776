/*
 * Adapter over StrategyActivity.strategies that uses the platform's two-line list item: text1
 * takes the title and text2 the time. It reads the list on each call, so the list must be non-null
 * once the adapter is set.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.entity.Strategy;

/**
 * Strategy rows: title over time.
 */
class StrategyAdapter extends BaseAdapter {

	final StrategyActivity activity;

	StrategyAdapter(StrategyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.strategies.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.strategies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound below; only a missing row is inflated.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_2, null);
		}
		Strategy strategy = activity.strategies.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(strategy.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(strategy.getTime());
		return convertView;
	}
}
