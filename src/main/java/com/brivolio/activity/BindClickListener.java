/*
 * Click listener on the result screen that opens BindActivity with the info extra set to true,
 * sliding the new screen in from the right.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class BindClickListener implements View.OnClickListener {
	final ResultActivity activity;

	BindClickListener(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.startActivity(new Intent(this.activity, BindActivity.class).putExtra("info", true));
		this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
