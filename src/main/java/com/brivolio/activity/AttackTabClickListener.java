/*
 * Switches the talent screen to its first tab: gongji_lay shows while fangyu_lay and tongyong_lay
 * are hidden, and gongjiText takes the pressed left background.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class AttackTabClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	AttackTabClickListener(Tianfu_Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.gongji_lay).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.fangyu_lay).setVisibility(View.GONE);
		activity.findViewById(R.id.tongyong_lay).setVisibility(View.GONE);
		// All three labels are reset so that whichever tab was pressed before loses its pressed
		// look.
		activity.gongjiText.setBackgroundResource(R.drawable.left_tianfu_down);
		activity.fangyuText.setBackgroundResource(R.drawable.center_tianfu);
		activity.tongyongText.setBackgroundResource(R.drawable.right_tianfu);
	}
}
