/*
 * Receives the build loader's result as a message and updates the build list screen on the
 * handler's thread.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * 装备页面消息处理器。
 */
class EquipmentHandler extends Handler {
	
	final EquipmentActivity activity;
	
	EquipmentHandler(EquipmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Builds loaded: a fresh adapter reads the list the loader has just parsed, and then
			// the loading tip is swapped for the list.
			activity.listView.setAdapter(new EquipmentAdapter(activity));
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			break;
		// Sent when the builds could not be had; ends the loading tip with a notice.
		case 0:
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			Toast.makeText(activity, R.string.network_timeout, Toast.LENGTH_LONG).show();
			break;
		}
	}
	
}
