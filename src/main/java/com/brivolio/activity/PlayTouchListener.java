/*
 * Toggles controls on each touch of PlayActivity: when loadingState is not 0 it toggles the video
 * view's media controls. Otherwise it shows or hides play_func and show_list depending on
 * getControllerStatus.
 */
package com.brivolio.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 屏幕触摸事件
 */
class PlayTouchListener implements View.OnTouchListener {
	
	final PlayActivity owner;
	
	PlayTouchListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 切换控制条的显示状态
		if (owner.loadingState != 0) {
			owner.videoView.toggleMediaControlsVisibility();
		} else {
			if (!owner.videoView.getControllerStatus()) {
				// Bars shown by touch are hidden again by the first scroll gesture.
				owner.barsShownByTouch = true;
				owner.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
				owner.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
				// 设置 3 秒后隐藏
				owner.handler.postDelayed(owner.hideBarsRunnable, 3000);
			} else {
				owner.barsShownByTouch = false;
				owner.findViewById(R.id.play_func).setVisibility(View.GONE);
				owner.findViewById(R.id.show_list).setVisibility(View.GONE);
				// Cancels the pending three-second hide so it cannot later hide bars that a new
				// touch shows again.
				owner.handler.removeCallbacks(owner.hideBarsRunnable);
			}
		}
		// Returns false, so the touch is not consumed here.
		return false;
	}
}
