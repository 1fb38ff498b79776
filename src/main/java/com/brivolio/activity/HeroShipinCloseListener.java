/*
 * Finishes the held HeroShipinActivity on click, then applies the left-in, right-out slide as the
 * exit transition.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 关闭页面监听
 * 
 */
class HeroShipinCloseListener implements android.view.View.OnClickListener {

	final HeroShipinActivity activity;

	HeroShipinCloseListener(HeroShipinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
