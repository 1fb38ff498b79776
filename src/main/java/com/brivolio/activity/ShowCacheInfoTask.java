/*
 * Shows play_cache_info on the PlayLiveActivity behind a LiveStallMonitor, which posts this task
 * once per stall while cacheInfoShown is false.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 显示缓存信息
 */
class ShowCacheInfoTask implements Runnable {
	
	final LiveStallMonitor owner;
	
	ShowCacheInfoTask(LiveStallMonitor monitor) {
		owner = monitor;
	}

	@Override
	public void run() {
		// 显示“正在缓冲”提示
		owner.owner.findViewById(R.id.play_cache_info).setVisibility(View.VISIBLE);
	}
}
