/*
 * Opens HeroShipinActivity with all of the hero detail screen's extras, sliding in from the right.
 * It is attached only after the handler has stored those extras.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class ShipinClickListener implements View.OnClickListener {
	final HeroDetailHandler handler;

	ShipinClickListener(HeroDetailHandler handler) {
		this.handler = handler;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtras(this.handler.activity.extras);
		intent.setClass(this.handler.activity, HeroShipinActivity.class);
		this.handler.activity.startActivity(intent);
		this.handler.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
