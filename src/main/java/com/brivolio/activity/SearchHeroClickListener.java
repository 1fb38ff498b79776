/*
 * Opens SearchHeroActivity from yingxiongActivity on click. The slide-in-right, slide-out-left
 * animation is called right after startActivity so it applies to this transition.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class SearchHeroClickListener implements View.OnClickListener {
	final yingxiongActivity activity;
	
	SearchHeroClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity,
				SearchHeroActivity.class));
		this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
