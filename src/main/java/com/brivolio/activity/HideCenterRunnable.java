/*
 * Hides the center layout (play_center_lay) of a VideoViewPlayingActivity when run. Because it
 * touches views, it must run on the UI thread.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class HideCenterRunnable implements Runnable {
	final VideoViewPlayingActivity activity;
	
	HideCenterRunnable(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.findViewById(R.id.play_center_lay).setVisibility(View.GONE);
	}	
}
