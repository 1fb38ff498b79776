/*
 * Hides PlayActivity's show_list and play_func panels; unlike the touch hide path, it leaves
 * barsShownByTouch and any pending callbacks untouched.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 自动隐藏控制条面板任务
 */
class HidePlayControlsTask implements Runnable {
	
	final PlayActivity owner;
	
	HidePlayControlsTask(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		owner.findViewById(R.id.show_list).setVisibility(View.GONE);
		owner.findViewById(R.id.play_func).setVisibility(View.GONE);
	}
}
