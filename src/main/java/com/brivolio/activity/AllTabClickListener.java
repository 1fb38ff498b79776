/*
 * Switches the hero screen to its all-heroes tab by swapping the two tab buttons' images and which
 * list layout is visible.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class AllTabClickListener implements View.OnClickListener {
	final yingxiongActivity activity;
	
	AllTabClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects the all-heroes tab: highlights this button, resets the free tab and shows the
		// filter.
		v.setBackgroundResource(R.drawable.allright_down);
		// The free tab button gets its unselected image, so only one tab looks pressed.
		this.activity.mianfeiButton.setBackgroundResource(R.drawable.mianleft);
		this.activity.heroAllLayout.setVisibility(View.VISIBLE);
		this.activity.mianfeiLayout.setVisibility(View.GONE);
		this.activity.filterView.setVisibility(View.VISIBLE);
	}
}
