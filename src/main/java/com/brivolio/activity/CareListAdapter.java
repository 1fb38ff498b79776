/*
 * Adapter that draws ResultActivity's careList, one map of string fields per row, into
 * inflate_care_list rows. A new row looks up its child views once into a CareViewHolder stored as
 * the view's tag, and a recycled row reads that holder back. The maps are changed elsewhere:
 * CheckDataRunnable writes level, icon, totalScore and res, and the MarkFresh runnables set fresh.
 * Those runnables then call notifyDataSetChanged, which makes getView draw the rows again.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

class CareListAdapter extends BaseAdapter {
	final ResultActivity activity;

	public CareListAdapter(ResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.careList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.careList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so the id of an entry changes if entries before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CareViewHolder holder;
		if (null == convertView) {
			holder = new CareViewHolder(this.activity);
			convertView = this.activity.getLayoutInflater().inflate(R.layout.inflate_care_list, null);
			holder.level = (TextView) convertView.findViewById(R.id.level);
			holder.tier = (TextView) convertView.findViewById(R.id.tier);
			holder.totalScore = (TextView) convertView.findViewById(R.id.totalScore);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.whereName = (TextView) convertView.findViewById(R.id.whereName);
			holder.good = (TextView) convertView.findViewById(R.id.good);
			holder.res = (TextView) convertView.findViewById(R.id.res);
			holder.icon = (SmartImageView) convertView.findViewById(R.id.img);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {
			holder = (CareViewHolder) convertView.getTag();
		}
		Map<String, String> map = this.activity.careList.get(position);
		holder.level.setText(map.get("level"));
		holder.totalScore.setText(map.get("totalScore"));
		holder.name.setText(map.get("name"));
		holder.whereName.setText(map.get("whereName"));
		// The good view shows the res value, which is the tier description CheckDataRunnable
		// stores.
		holder.good.setText(map.get("res"));
		// Only a non-empty icon URL is loaded, with ic_launcher as the fallback image; a row without
		// one shows ic_launcher.
		if (!"".equals(map.get("icon"))) {
			holder.icon.setImageUrl(map.get("icon"), R.drawable.ic_launcher);
		} else {
			holder.icon.setImageResource(R.drawable.ic_launcher);
		}
		// The spinner stays visible while fresh is anything but "0", including when it is absent.
		// The MarkFresh runnables set it to "0" when a row's check ends.
		holder.progress.setVisibility("0".equals(map.get("fresh")) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
