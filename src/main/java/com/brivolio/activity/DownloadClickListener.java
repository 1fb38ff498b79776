/*
 * On click, opens the address in the down_url string resource in whichever app handles
 * ACTION_VIEW. It reaches UpdateInfoActivity through the UpdateViewRunnable that created it.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivolio.android.loltools.R;

class DownloadClickListener implements View.OnClickListener{
	final UpdateViewRunnable runnable;
	
	DownloadClickListener(UpdateViewRunnable runnable){
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		this.runnable.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(this.runnable.activity
						.getString(R.string.down_url))));
		// Called right after startActivity so the slide animation applies to this transition.
		this.runnable.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
