/*
 * Closes VideoViewPlayingActivity on click with the default transition and no custom animation.
 */
package com.brivolio.activity;

import android.view.View;

class VideoCloseListener implements View.OnClickListener {
	final VideoViewPlayingActivity activity;
	
	VideoCloseListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	activity.finish();
	}
	
}
