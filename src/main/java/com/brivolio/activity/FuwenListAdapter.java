/*
 * Backs a list view with FuwenActivity.items, read live on each call, so the rows follow whatever
 * the activity puts in that list. Rows are inflated once and their views cached in a
 * FuwenViewHolder kept as the row's tag.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.HashMap;

class FuwenListAdapter extends BaseAdapter {
	final FuwenActivity activity;

	public FuwenListAdapter(FuwenActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuwenViewHolder holder;
		// A recycled row already carries its holder, so only new rows pay for inflation and
		// findViewById.
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.inflate_fuwen, null);
			holder = new FuwenViewHolder(this.activity);
			holder.icon = (SmartImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.infoView = (TextView) convertView.findViewById(R.id.info);
			holder.levelView = (TextView) convertView.findViewById(R.id.level);
			convertView.setTag(holder);
		} else {
			holder = (FuwenViewHolder) convertView.getTag();
		}
		// Items are maps keyed "icon", "name" and "description".
		HashMap<String, String> item = this.activity.items
				.get(position);
		holder.icon.setImageUrl(item.get("icon"));
		holder.titleView.setText(item.get("name"));
		holder.infoView.setText(item.get("description"));
		// Every row shows the activity's current level rather than a per-item value, e.g. level 3
		// gives "等级3".
		holder.levelView.setText("等级" + this.activity.level);
		return convertView;
	}
}
