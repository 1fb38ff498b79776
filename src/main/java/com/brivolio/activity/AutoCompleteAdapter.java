/*
 * Feeds the given question strings to an auto-complete input, using the platform's single-line
 * dropdown row layout.
 */
package com.brivolio.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Hot questions offered while typing in a chat input.
 */
class AutoCompleteAdapter extends ArrayAdapter<String> {

	AutoCompleteAdapter(Context context, String[] questions) {
		super(context, android.R.layout.simple_dropdown_item_1line, questions);
	}
}
