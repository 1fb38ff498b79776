/*
 * Turns scrolls on PlayLiveActivity into volume or brightness changes, and hides the info bar on
 * the first scroll after a touch shows it. Drags starting in the right fifth of the screen adjust
 * volume, drags in the left fifth adjust brightness, and drags in the middle three fifths do
 * nothing.
 */
package com.brivolio.activity;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听类声明
 */
class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final PlayLiveActivity owner;
	
	LiveGestureListener(PlayLiveActivity activity) {
		owner = activity;
	}

	/**
	 * 播放过程中手势会影响气泡隐藏，第一次手势隐藏气泡
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// 滑动的时候如果信息栏正在显示，就把它隐藏
		if (owner.infoHideOnScroll) {
			// Clearing infoHideOnScroll keeps later scrolls from hiding the bar again.
			owner.infoHideOnScroll = false;
			owner.playFuncLayout.setVisibility(View.GONE);
		}
		
		float firstX = e1.getX();// 初始点
		float firstY = e1.getY();
		int lastY = (int) e2.getRawY();
		DisplayMetrics dm = owner.getResources().getDisplayMetrics();
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;
		// The value is e1's Y minus e2's raw Y over screen height. For example, dragging up 540 px
		// on a 1080 px tall screen passes 0.5, and downward drags give negative values.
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
