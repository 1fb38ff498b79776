/*
 * Holds one hero row's views and the position it shows, and bind copies that hero's image URL,
 * name, title, filter and id into them. The adapter calls the setters after construction and
 * updates index on reuse, so bind is meant to run once all five views are set.
 */
package com.brivolio.listing;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.entity.Hero;

import java.util.List;

class HeroViewHolder {
	final HeroListAdapter adapter;
	private TextView titleView;
	private SmartImageView image;
	private TextView nameView;
	private TextView filterView;
	private TextView idView;
	List<Hero> heroes = null;
	/**
	 * The list length as it stood at construction; it is not refreshed when index or the list
	 * changes.
	 */
	int size = 0;
	int index = 0;

	public HeroViewHolder(HeroListAdapter adapter, List list, int index) {
		this.adapter = adapter;
		this.heroes = list;
		this.size = list.size();
		this.index = index;
	}

	public void bind() {
		// Any failure, such as an index past the list end or a view never set, is swallowed. The
		// views not yet reached keep what they showed before.
		try {
			image.setImageUrl(heroes.get(index).getImgSrc());
			nameView.setText(heroes.get(index).getName());
			titleView.setText(heroes.get(index).getTitle());
			filterView.setText(heroes.get(index).getFilter());
			// Concatenating with "" turns the id into text, so 42 becomes "42".
			idView.setText(heroes.get(index).getId() + "");
		} catch (Exception e) {

		}
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public void setImage(SmartImageView image) {
		this.image = image;
	}

	public void setIdView(TextView idView) {
		this.idView = idView;
	}

	public void setFilterView(TextView filterView) {
		this.filterView = filterView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

}
