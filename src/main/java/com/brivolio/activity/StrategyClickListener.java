/*
 * Opens StrategyActivity on click and copies every extra of the hero detail screen into the
 * intent, so the target sees the same hero. It then plays a right-to-left slide.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class StrategyClickListener implements android.view.View.OnClickListener {

	final HeroDetailHandler holder;

	StrategyClickListener(HeroDetailHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtras(holder.activity.extras);
		intent.setClass(holder.activity, StrategyActivity.class);
		holder.activity.startActivity(intent);
		holder.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
