/*
 * Reloads the video on click. It stops a player that is not idle, drops any queued load request
 * and posts a fresh message 0 to eventHandler.
 */
package com.brivolio.activity;

import android.util.Log;
import android.view.View;

class PreClickListener implements View.OnClickListener{
	final VideoViewPlayingActivity activity;
	
	PreClickListener(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	Log.v("VideoViewPlayingActivity", "pre btn clicked");
		if (activity.playerState != PlayerState.PLAYER_IDLE)
			//播放器状态不是idle，调用stopPlayback，进入idle状态
			activity.videoView.stopPlayback();
		// Removing pending 0 messages first means a burst of taps leaves one queued load, not
		// several.
		if (activity.eventHandler.hasMessages(0))
			activity.eventHandler.removeMessages(0);
		activity.eventHandler.sendEmptyMessage(0);
	}
	
}
