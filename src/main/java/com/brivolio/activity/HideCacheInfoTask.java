/*
 * Hides play_cache_info on the PlayLiveActivity behind a LiveStallMonitor, which posts this task
 * when the live position moves again after a stall notice was shown.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 隐藏缓存信息
 */
class HideCacheInfoTask implements Runnable {
	
	final LiveStallMonitor owner;
	
	HideCacheInfoTask(LiveStallMonitor monitor) {
		owner = monitor;
	}

	@Override
	public void run() {
		owner.owner.findViewById(R.id.play_cache_info).setVisibility(View.GONE);
	}
}
