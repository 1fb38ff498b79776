/*
 * Hides the operationView of the held PlayLiveActivity and changes no other state.
 */
package com.brivolio.activity;

import android.view.View;

/**
 * 隐藏控制条
 */
class HideLiveControlsTask implements Runnable {
	
	final PlayLiveActivity owner;
	
	HideLiveControlsTask(PlayLiveActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.operationView.setVisibility(View.GONE);
	}
}
