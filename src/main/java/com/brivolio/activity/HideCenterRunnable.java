package com.brivolio.activity;

import com.brivolio.android.loltools.R;

class HideCenterRunnable implements Runnable {
	final VideoViewPlayingActivity activity;
	
	HideCenterRunnable(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Hides the center overlay; 8 is View.GONE.
		this.activity.findViewById(R.id.play_center_lay).setVisibility(8);
	}	
}
