/*
 * Hides the preview text and image on PlayLiveActivity, reached through the LivePositionWatcher
 * that posts this task once the live position is no longer 0.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/* 隐藏预览图和预览文字 */
class LivePreviewHideTask implements Runnable {
	
	final LivePositionWatcher owner;
	
	LivePreviewHideTask(LivePositionWatcher watcher) {
		owner = watcher;
	}

	@Override
	public void run() {
		owner.owner.findViewById(R.id.play_pre_info).setVisibility(View.GONE);
		owner.owner.findViewById(R.id.play_pre_img).setVisibility(View.GONE);
	}
}
