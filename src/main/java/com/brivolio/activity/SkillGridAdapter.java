/*
 * Shows the activity's skills in a grid, each cell with its icon, name and cooldown, and opens the
 * skill's detail screen on tap. Cells are recycled through a SkillGridHolder stored in the view
 * tag.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.ZhsSkill;

public class SkillGridAdapter extends BaseAdapter {

	final CopyOfSkillActivity activity;
	
	public SkillGridAdapter(CopyOfSkillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.skills.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkillGridHolder holder;
		if (convertView == null) {
			holder = new SkillGridHolder(activity);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.data_skill_grid_item, null);
			holder.image = (SmartImageView) convertView
					.findViewById(R.id.skill_grid_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.skill_grid_name);
			holder.level = (TextView) convertView
					.findViewById(R.id.skill_grid_lengque);
			convertView.setTag(holder);
		} else {
			holder = (SkillGridHolder) convertView.getTag();
		}
		final ZhsSkill skill = activity.skills.get(position);
		holder.image.setImageUrl(skill.getIcon());
		holder.name.setText(skill.getName());
		// The level string is split on spaces and only its last value is shown; for example "10 9
		// 8 7" displays 7 followed by 冷却, and a string without spaces is shown whole.
		final String[] levels = skill.getLevel().split(" ");
		holder.level.setText(levels[levels.length - 1] + "冷却");
		// The listener is set again on each bind, so a recycled cell opens the skill now at its
		// position.
		convertView.setOnClickListener(new SkillItemClickListener(this, position));
		return convertView;
	}
	
}
