/*
 * Adapter for the live channel list. It reads every value straight from the activity's liveList,
 * so the count and rows follow whatever list the activity currently holds.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

/**
 * One row per live channel: its banner image, imageHeight px high, and its title.
 */
class LiveListAdapter extends BaseAdapter {

	final LiveActivity activity;

	LiveListAdapter(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.liveList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.liveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not follow an item if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused when the list passes one back. Inflating with a null parent
			// means the layout root's own params are not applied.
			convertView = activity.getLayoutInflater().inflate(R.layout.live_item, null);
		}
		SmartImageView image = (SmartImageView) convertView.findViewById(R.id.live_item_img);
		// The height is set on every bind, recycled rows included, so all banners share
		// activity.imageHeight at full width.
		image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.imageHeight));
		image.setImageUrl(activity.liveList.get(position).get("img"));
		((TextView) convertView.findViewById(R.id.live_item_title)).setText(activity.liveList.get(position).get("title"));
		return convertView;
	}
}
