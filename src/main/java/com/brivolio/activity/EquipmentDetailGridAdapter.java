/*
 * Fills a fixed 18-cell grid on the equipment detail screen. Each cell shows the activity's skill
 * name at that position and the icon from getAbilityIconUrl for the same index.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

class EquipmentDetailGridAdapter extends BaseAdapter {
	
	final EquipmentDetailActivity activity;

	Context context;
	
	EquipmentDetailGridAdapter(EquipmentDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Fixed at 18 cells; activity.skills must hold at least 18 names.
		return 18;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not backed by data, so callers must use the position with the
		// activity's arrays.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder here: child views are looked up on every bind.
		View view = convertView;
		if (view == null) {
			// Inflates with a null parent, so the root's layout params from the XML are not
			// applied.
			view = activity.getLayoutInflater().inflate(
					R.layout.grid_item2, null);
		}
		final SmartImageView imageView = (SmartImageView) view.findViewById(R.id.grid_equip_imageView1);
		final TextView equipText = (TextView) view.findViewById(R.id.grid_equip_text);
		equipText.setText(activity.skills[position]);
		// 加载技能图片
		imageView.setImageUrl(activity.getAbilityIconUrl(position));
		return view;
	}
	
}
