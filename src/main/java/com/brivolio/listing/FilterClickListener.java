/*
 * Toggles a filter row on click by adding or removing its text in FilterAdapter.selectedFilters
 * and swapping the row background to match.
 */
package com.brivolio.listing;

import android.view.View;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class FilterClickListener implements View.OnClickListener {
	final FilterAdapter adapter;

	FilterClickListener(FilterAdapter adapter) {
		this.adapter = adapter;
	}

	/** A tag in selectedFilters is picked; each click flips it. */
	@Override
	public void onClick(View v) {
		// The clicked view must be the row TextView; its current text is the key into the shared
		// list.
		if (FilterAdapter.selectedFilters.contains(((TextView) v).getText().toString())) {
			v.setBackgroundResource(R.drawable.filter_list_item);
			for (int i = 0; i < FilterAdapter.selectedFilters.size(); i++) {
				if (FilterAdapter.selectedFilters.get(i).equals(
						((TextView) v).getText().toString())) {
					FilterAdapter.selectedFilters.remove(i);
				}
			}
		} else {
			v.setBackgroundResource(R.drawable.filter_list_item_down);
			// A pick adds exactly one copy of the text.
			FilterAdapter.selectedFilters.add(((TextView) v).getText()
					.toString());
		}
	}
}
