/*
 * Click handler on the yingxiongActivity screen that opens BindActivity for a result, with the new
 * screen sliding in from the right.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class LastUsedBindClickListener implements View.OnClickListener{
	final yingxiongActivity activity;
	LastUsedBindClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request code 111 identifies this result in onActivityResult; info=true goes to
		// BindActivity.
		Intent intent = new Intent(this.activity, BindActivity.class);
		intent.putExtra("info", true);
		this.activity.startActivityForResult(intent,
				111);
		// The transition override follows the start call so that it applies to this launch.
		this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
