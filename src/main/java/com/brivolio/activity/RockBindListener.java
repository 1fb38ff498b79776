/*
 * Nothing comes back to this screen, since the launch is not for a result. The info=true extra
 * matches the other bind launchers.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * Opens BindActivity from the shake screen; RockActivity.onResume reads the new binding.
 */
class RockBindListener implements View.OnClickListener {
	final RockActivity activity;

	RockBindListener(RockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BindActivity.class).putExtra("info", true));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
