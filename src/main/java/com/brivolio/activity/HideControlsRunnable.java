/*
 * Hides the list and lock overlays of VideoViewPlayingActivity, and the function overlay too once
 * playback has started. It then shows the media controller and clears autoPlay.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class HideControlsRunnable implements Runnable
{
	final VideoViewPlayingActivity activity;
	HideControlsRunnable(VideoViewPlayingActivity activity){
		this.activity = activity;
	}
	@Override
	public void run()
	{
		this.activity.findViewById(R.id.show_list).setVisibility(View.GONE);
		// Before playback starts, play_func stays visible.
		if (this.activity.hasStarted)
			this.activity.findViewById(R.id.play_func).setVisibility(View.GONE);
		this.activity.findViewById(R.id.play_lock).setVisibility(View.GONE);

		this.activity.mediaController.show();
		this.activity.autoPlay = false;
	}
}
