/*
 * Switches the talent screen to its third tab: tongyong_lay shows while gongji_lay and fangyu_lay
 * are hidden, and tongyongText takes the pressed right background.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class CommonTabClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	CommonTabClickListener(Tianfu_Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.gongji_lay).setVisibility(View.GONE);
		activity.findViewById(R.id.fangyu_lay).setVisibility(View.GONE);
		activity.findViewById(R.id.tongyong_lay).setVisibility(View.VISIBLE);
		// All three labels are reset so that whichever tab was pressed before loses its pressed
		// look.
		activity.gongjiText.setBackgroundResource(R.drawable.left_tianfu);
		activity.fangyuText.setBackgroundResource(R.drawable.center_tianfu);
		activity.tongyongText.setBackgroundResource(R.drawable.right_tianfu_down);
	}
}
