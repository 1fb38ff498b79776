/*
 * Handles the next button of VideoViewPlayingActivity. A click only writes a verbose log entry and
 * changes no playback state.
 */
package com.brivolio.activity;

import android.util.Log;
import android.view.View;

class NextClickListener implements View.OnClickListener{
	final VideoViewPlayingActivity activity;
	
	NextClickListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	Log.v("VideoViewPlayingActivity", "next btn clicked");
	}
}
