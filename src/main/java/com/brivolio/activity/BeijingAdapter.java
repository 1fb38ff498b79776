/*
 * Feeds a list of background entries from the hosting activity's relations list into rows. Each
 * row shows an image loaded from a URL and a caption. The adapter reads the activity's list on
 * every call, so the list must be filled before the view asks for rows. Each row's two views are
 * cached in a holder stored as the view's tag.
 */
package com.brivolio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

class BeijingAdapter extends BaseAdapter {
	final HeroBeijingActivity activity;

	BeijingAdapter(HeroBeijingActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.relations.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both branches bind the image URL and caption for this position. Only the first branch
	 * inflates the layout and attaches the holder as the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		BeijingViewHolder holder = new BeijingViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.beijing_list_item, null);
			holder.setImage((SmartImageView) convertView
					.findViewById(R.id.beijing_item_img));
			holder.getImage().setImageUrl(
					this.activity.relations.get(position).getImg());
			holder.setText((TextView) convertView
					.findViewById(R.id.beijing_item_txt));
			holder.getText().setText(
					this.activity.relations.get(position).getTxt());
			convertView.setTag(holder);
		} else {
			// A recycled row still shows another item's content
			holder = (BeijingViewHolder) convertView.getTag();
			holder.getImage().setImageUrl(
					this.activity.relations.get(position).getImg());
			holder.getText().setText(
					this.activity.relations.get(position).getTxt());
		}
		return convertView;
	}
}
