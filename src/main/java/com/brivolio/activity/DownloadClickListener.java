package com.brivolio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivolio.android.loltools.R;

class DownloadClickListener implements View.OnClickListener{
	final UpdateViewRunnable runnable;
	
	/**
	 * The runnable is held only to reach its activity.
	 */
	DownloadClickListener(UpdateViewRunnable paramUpdateViewRunnable){
		this.runnable = paramUpdateViewRunnable;
	}

	@Override
	public void onClick(View v) {
		// Opens the download URL from string resources in an app that handles ACTION_VIEW for it.
		Intent localIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(this.runnable.activity
						.getString(R.string.down_url)));
		this.runnable.activity.startActivity(localIntent);
		this.runnable.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
