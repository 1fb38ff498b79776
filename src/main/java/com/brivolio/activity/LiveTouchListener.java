package com.brivolio.activity;

import android.view.MotionEvent;
import android.view.View;

/* 触摸事件 */
class LiveTouchListener implements View.OnTouchListener {
	
	final PlayLiveActivity owner;
	
	LiveTouchListener(PlayLiveActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 触摸屏幕切换信息栏的显示状态
		if (owner.infoShown) {
			// infoShown and infoHideOnScroll are both true exactly while the info bar is shown.
			owner.playFuncLayout.setVisibility(View.GONE);
			owner.infoHideOnScroll = false;
			owner.infoShown = false;
		} else {
			owner.playFuncLayout.setVisibility(View.VISIBLE);
			owner.infoHideOnScroll = true;
			owner.infoShown = true;
			// 先把之前的定制隐藏任务取消，然后再重新设置隐藏信息栏的任务
			owner.handler.removeCallbacks(owner.hideInfoRunnable);
			// 设置 3 秒后隐藏
			owner.handler.postDelayed(owner.hideInfoRunnable, 3000);
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
}
