/*
 * Opens SkillDetailActivity for the skill at the stored position, passes its id as the id extra,
 * and slides the new screen in from the right.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class SkillItemClickListener implements View.OnClickListener {
	
	final SkillGridAdapter adapter;

	private final int position;

	SkillItemClickListener(SkillGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(adapter.activity, SkillDetailActivity.class);
		// The skill is read from activity.skills when the click happens, so the list must still
		// hold that position.
		intent.putExtra("id", adapter.activity.skills.get(position).getId());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
	
}
