package com.brivolio.activity;

import android.view.View;

/**
 * 定制任务隐藏信息栏
 */
class HideLiveInfoTask implements Runnable {
	
	final PlayLiveActivity owner;
	
	HideLiveInfoTask(PlayLiveActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		// Only changes visibility; infoHideOnScroll and infoShown are left as they are.
		owner.playFuncLayout.setVisibility(View.GONE);
	}
}
