/*
 * Reads SkillsActivity.skills on every call rather than keeping a copy. That list must be set
 * before the adapter is attached, and notifyDataSetChanged is needed after it changes.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Skill;

/**
 * One row per hero skill: icon, name with key, cd / cost / range, description and levelling tip.
 */
class SkillAdapter extends BaseAdapter {

	final SkillsActivity activity;

	SkillAdapter(SkillsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.skills.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only a missing row is inflated.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.skills_item, null);
		}
		// Every field is rewritten for each row, so a recycled view never shows the previous
		// skill. The info line joins cooldown (冷却), cost (消耗) and range (范围) with two spaces
		// between them.
		Skill skill = activity.skills.get(position);
		((SmartImageView) convertView.findViewById(R.id.skills_item_img)).setImageUrl(skill.getImg());
		((TextView) convertView.findViewById(R.id.skills_item_name)).setText(skill.getName() + " (" + skill.getKey() + ")");
		((TextView) convertView.findViewById(R.id.skills_item_info)).setText("冷却:" + skill.getCd()
				+ "  消耗:" + skill.getCost() + "  范围:" + skill.getDist());
		((TextView) convertView.findViewById(R.id.skills_item_desc)).setText(skill.getDesc());
		((TextView) convertView.findViewById(R.id.skills_item_exp)).setText(skill.getUse_of_experience());
		return convertView;
	}
}
