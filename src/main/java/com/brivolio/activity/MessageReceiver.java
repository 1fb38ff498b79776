/*
 * Receiver owned by MainActivity that turns chat broadcasts into handler messages 1, 2 or 0.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Chat broadcasts: a new answer ("flag" red / red_expert) shows its badge; a chat screen going
 * away ("from") re-reads the stored flags.
 */
class MessageReceiver extends BroadcastReceiver {

	MessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String flag = intent.getStringExtra("flag");
		if ("red".equals(flag)) {
			activity.handler.sendEmptyMessage(1);
		} else if ("red_expert".equals(flag)) {
			activity.handler.sendEmptyMessage(2);
		} else if (intent.getStringExtra("from") != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}

	final MainActivity activity;
}
