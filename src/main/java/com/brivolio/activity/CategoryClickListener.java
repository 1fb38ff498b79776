/*
 * Opens HallActivity when a category cell is tapped. It passes "from" as 1 and the whole category
 * array (id, name and count) as a serializable extra under "class".
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final HallFragment fragment;

	CategoryClickListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.fragment.getActivity(),
				HallActivity.class);
		intent.putExtra("from", 1);
		intent.putExtra("class",
				(Serializable) this.fragment.categories.get(position));
		this.fragment.getActivity().startActivity(intent);
	}
}
