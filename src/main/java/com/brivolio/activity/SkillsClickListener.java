package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class SkillsClickListener implements android.view.View.OnClickListener {

	final HeroDetailHandler handler;

	SkillsClickListener(HeroDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Passes the whole detail-page bundle on, then slides SkillsActivity in from the right.
		intent.putExtras(handler.activity.extras);
		intent.setClass(handler.activity, SkillsActivity.class);
		handler.activity.startActivity(intent);
		handler.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
