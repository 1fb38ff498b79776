/*
 * Shows the loaded comments of GentieListActivity.items as list rows, each with avatar, nickname,
 * time and text. Rows are recycled: a new row is inflated once and its views are cached in a
 * GentieViewHolder kept as the view's tag, so a reused row only has its fields rebound.
 */
package com.brivolio.activity.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

class GentieAdapter extends BaseAdapter {
	final GentieListActivity activity;
	
	GentieAdapter(GentieListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the shared list directly, so items must change only on the main thread and be
		// followed by notifyDataSetChanged, as GentieHandler does.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GentieViewHolder holder;
		if (convertView == null) {
			holder = new GentieViewHolder(this.activity);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.news_gentie_list_item, null);
			holder.image = (SmartImageView) convertView
					.findViewById(R.id.news_gentie_item_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.news_gentie_item_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.news_gentie_item_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.news_gentie_item_content);

			convertView.setTag(holder);
		} else {
			holder = (GentieViewHolder) convertView.getTag();
		}

		Map<String, String> map = activity.items.get(position);
		// SmartImageView会根据你设置的URL自动加载图片
		holder.image.setImageUrl(map.get("face"));

		holder.name.setText(map.get("nickname"));
		holder.content.setText(map.get("comment"));
		holder.time.setText(map.get("time"));
		return convertView;
	}
}
