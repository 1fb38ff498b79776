/*
 * Back control of the skill screen: finishes it and plays the slide-left-in, slide-right-out exit
 * right after finish, so Android applies it to this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class SkillBackClickListener implements View.OnClickListener {

	final CopyOfSkillActivity activity;
	
	SkillBackClickListener(CopyOfSkillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

}
