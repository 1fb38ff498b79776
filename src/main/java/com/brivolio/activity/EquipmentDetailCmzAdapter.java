/*
 * Lists the stages of one build, one row for each entry of the activity's stageNames, each row
 * with that stage's explanation and up to six item icons. Row positions 0 to 3 map to the build's
 * pre, mid, end and nf fields. The comma-separated id list of the row's stage gives its icons,
 * whose URLs come from getItemIconUrl. Rows are recycled through an EquipmentDetailCmzHolder tag.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

class EquipmentDetailCmzAdapter extends BaseAdapter {
	
	final EquipmentDetailActivity activity;
	
	EquipmentDetailCmzAdapter(EquipmentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// stageNames sets the row count, and the switch below handles positions 0 to 3, so it is
		// expected to hold four names.
		return activity.stageNames.length;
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
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.cz_detail_cmz_item, null);
			final EquipmentDetailCmzHolder holder = new EquipmentDetailCmzHolder(activity);
			holder.title = (TextView) convertView
					.findViewById(R.id.cmz_item_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.cmz_item_content);
			holder.image1 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_imageView1);
			holder.image2 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_ImageView2);
			holder.image3 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_ImageView3);
			holder.image4 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_ImageView4);
			holder.image5 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_ImageView5);
			holder.image6 = (SmartImageView) convertView
					.findViewById(R.id.cmz_item_imageView6);
			// Adding the six views in order lets the loop below pick each icon slot by the index
			// of its id in the stage list.
			holder.images.add(holder.image1);
			holder.images.add(holder.image2);
			holder.images.add(holder.image3);
			holder.images.add(holder.image4);
			holder.images.add(holder.image5);
			holder.images.add(holder.image6);
			
			convertView.setTag(holder);
		}

		// 装备阶段名称
		final EquipmentDetailCmzHolder holder = (EquipmentDetailCmzHolder) convertView.getTag(); 
		holder.title.setText(activity.stageNames[position]);

		// 装备阶段说明与装备id
		String[] equipments = null;
		switch (position) {
		case 0:
			holder.content.setText(activity.equipment.getPre_explain());			
			equipments = activity.equipment.getPre_cz().split(",");
			break;
		case 1:
			holder.content.setText(activity.equipment.getMid_explain());			
			equipments = activity.equipment.getMid_cz().split(",");
			break;
		case 2: 
			holder.content.setText(activity.equipment.getEnd_explain());			
			equipments = activity.equipment.getEnd_cz().split(",");
			break;
		case 3:
			holder.content.setText(activity.equipment.getNf_explain());
			equipments = activity.equipment.getNf_cz().split(",");
			break;
		}
	
		
		// Example: row 1 with mid_cz "12,34" yields two ids, so slots 0 and 1 get URLs and are
		// made visible; each stage list is expected to hold at most six ids, one per slot.
		for (int i = 0; i < equipments.length; i++) {
			holder.images.get(i).setImageUrl(activity.getItemIconUrl(equipments[i]));
			holder.images.get(i).setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
}
