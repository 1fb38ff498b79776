/*
 * Turns scrolls on PlayActivity into volume or brightness changes: drags starting in the right
 * fifth of the display adjust volume, and drags in the left fifth adjust brightness. The first
 * scroll after a touch shows the bars also hides play_func, show_list and the media controller.
 */
package com.brivolio.activity;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 手势监听类声明
 */
class PlayGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final PlayActivity owner;
	
	PlayGestureListener(PlayActivity activity) {
		owner = activity;
	}

	/**
	 * 播放过程中手势会影响气泡隐藏，第一次手势隐藏气泡
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Only the first scroll after a touch-shown panel hides it; clearing barsShownByTouch makes later
		// scrolls skip this.
		if (owner.barsShownByTouch) {
			owner.barsShownByTouch = false;
			owner.findViewById(R.id.play_func).setVisibility(View.GONE);
			owner.findViewById(R.id.show_list).setVisibility(View.GONE);
			if (null != owner.videoView) {
				owner.videoView.hideMediaController();
			}
		}

		float firstX = e1.getX();// 初始点
		float firstY = e1.getY();
		int lastY = (int) e2.getRawY();
		Display display = owner.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();
		// The value is e1's Y minus e2's raw Y over display height; for example, dragging up 480
		// px on a 1920 px display passes 0.25. On a 1080 px wide display the zones are x > 864 and
		// x < 216.
		if (firstX > displayWidth * 4.0 / 5) {
			// 滑动屏幕右侧调节音量
			owner.adjustVolume((firstY - lastY) / displayHeight);
		} else if (firstX < displayWidth / 5.0) {
			// 滑动屏幕左侧调节亮度
			owner.adjustBrightness((firstY - lastY) / displayHeight);
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
