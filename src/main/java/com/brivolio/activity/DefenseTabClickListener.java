/*
 * Switches the talent screen to its second tab: fangyu_lay shows while gongji_lay and tongyong_lay
 * are hidden, and fangyuText takes the pressed center background.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class DefenseTabClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	DefenseTabClickListener(Tianfu_Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.gongji_lay).setVisibility(View.GONE);
		activity.findViewById(R.id.fangyu_lay).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.tongyong_lay).setVisibility(View.GONE);
		// All three labels are reset so that whichever tab was pressed before loses its pressed
		// look.
		activity.gongjiText.setBackgroundResource(R.drawable.left_tianfu);
		activity.fangyuText.setBackgroundResource(R.drawable.center_tianfu_down);
		activity.tongyongText.setBackgroundResource(R.drawable.right_tianfu);
	}
}
