/*
 * Opens HeroDashenActivity carrying all of the hero detail screen's extras, sliding in from the
 * right. It is attached only after the detail handler has stored those extras.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class DashenClickListener implements View.OnClickListener {
	final HeroDetailHandler handler;

	DashenClickListener(HeroDetailHandler handler) {
		this.handler = handler;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtras(this.handler.activity.extras);
		intent.setClass(this.handler.activity, HeroDashenActivity.class);
		this.handler.activity.startActivity(intent);
		this.handler.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
