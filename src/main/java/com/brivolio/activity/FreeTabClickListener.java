/*
 * Switches the hero screen to the free-heroes tab, the counterpart of AllTabClickListener,
 * swapping the button images and list layouts.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class FreeTabClickListener implements View.OnClickListener {
	final yingxiongActivity activity;
	
	FreeTabClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects the free tab, and hides the filter along with the full hero list.
		v.setBackgroundResource(R.drawable.left_down);
		// Resets the all tab's image, so only the free tab appears selected.
		this.activity.allButton.setBackgroundResource(R.drawable.allright);
		this.activity.heroAllLayout.setVisibility(View.GONE);
		this.activity.mianfeiLayout.setVisibility(View.VISIBLE);
		this.activity.filterView.setVisibility(View.GONE);
	}
}
