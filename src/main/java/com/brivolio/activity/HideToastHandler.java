/*
 * Handler that hides PlayActivity's operationView for every message it receives, ignoring the
 * message's what and data.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 隐藏上下滑动调节面板
 */
class HideToastHandler extends Handler {
	
	final PlayActivity owner;
	
	HideToastHandler(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.operationView.setVisibility(View.GONE);
	}
}
