/*
 * Switches yingxiongActivity between its loading tip and its content on the UI thread. Message 1
 * shows the content, message 2 shows the loading tip, and message 3 shows a connection-failure
 * toast and hides both. HeroListCallback sends 2 before a fetch and 3 when there is no network.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class YingxiongHandler extends Handler {
	final yingxiongActivity activity;
	YingxiongHandler(yingxiongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.loadTipLayout.setVisibility(View.GONE);
			this.activity.contentLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.activity.loadTipLayout.setVisibility(View.VISIBLE);
			this.activity.contentLayout.setVisibility(View.GONE);
			break;
		case 3:
			Toast.makeText(this.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			this.activity.loadTipLayout.setVisibility(View.GONE);
			this.activity.contentLayout.setVisibility(View.GONE);
			break;
		
		}
	}
}
