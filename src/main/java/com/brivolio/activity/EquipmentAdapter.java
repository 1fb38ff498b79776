/*
 * Feeds the activity's list of equipment builds to a list view, one row per build. Each row shows
 * the title with its game type, the time, the author, the combat text and six item icons taken
 * from the build's final item ids. Rows are recycled: the first bind inflates a row and caches its
 * views in an EquipmentHolder tag, and later binds only refill it. Tapping a row opens the detail
 * screen for that build.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Equipment;
import com.loopj.android.image.SmartImageView;

import java.util.Arrays;

class EquipmentAdapter extends BaseAdapter {
	
	final EquipmentActivity activity;
	
	EquipmentAdapter(EquipmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on each call, so that list must be set before this adapter is
		// attached; EquipmentHandler attaches it only after the loader has filled the list.
		return activity.equipments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the build; the build is read from activity.equipments.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row needs inflating and view lookup, because a recycled row already carries
		// its holder in its tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.equipment_item, null);
			final EquipmentHolder holder = new EquipmentHolder(activity);
			holder.title = (TextView) convertView
					.findViewById(R.id.equipment_item_title);
			holder.date = (TextView) convertView
					.findViewById(R.id.equipment_item_date);
			holder.author = (TextView) convertView
					.findViewById(R.id.equipment_item_author);
			holder.effectiveness = (TextView) convertView
					.findViewById(R.id.equipment_item_effectiveness);
			holder.image1 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_imageView1);
			holder.image2 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_ImageView2);
			holder.image3 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_ImageView3);
			holder.image4 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_ImageView4);
			holder.image5 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_ImageView5);
			holder.image6 = (SmartImageView) convertView
					.findViewById(R.id.equipment_item_imageView6);
			convertView.setTag(holder);
		}

		// 设置各项属性
		final EquipmentHolder holder = (EquipmentHolder) convertView.getTag();
		final Equipment equipment = activity.equipments.get(position);
		// Example: game type 5 and title X are shown as [5]X.
		holder.title
				.setText("[" + equipment.getGame_type() + "]" + equipment.getTitle());
		holder.date.setText(equipment.getTime());
		holder.author.setText("作者：" + equipment.getAuthor());
		holder.effectiveness.setText(equipment.getCombat());

		// end_cz is a comma-separated id list; entries 0 to 5 fill the six icons, e.g.
		// "1,2,3,4,5,6". A shorter list is padded with nulls, which name no item.
		final String[] equipments = Arrays.copyOf(equipment.getEnd_cz().split(","), 6);
		// 加载装备图片
		holder.image1.setImageUrl(activity.buildIconUrl(equipments[0]));
		holder.image2.setImageUrl(activity.buildIconUrl(equipments[1]));
		holder.image3.setImageUrl(activity.buildIconUrl(equipments[2]));
		holder.image4.setImageUrl(activity.buildIconUrl(equipments[3]));
		holder.image5.setImageUrl(activity.buildIconUrl(equipments[4]));
		holder.image6.setImageUrl(activity.buildIconUrl(equipments[5]));

		// A new listener is set on every bind, so a recycled row opens the build it shows now and
		// not the one it was first made for.
		convertView.setOnClickListener(new EquipmentItemClickListener(this, equipment));
		return convertView;
	}
	
}
