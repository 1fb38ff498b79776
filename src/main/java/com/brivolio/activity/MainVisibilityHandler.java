/*
 * Updates the main screen's three badges: the quick-chat icon, the expert icon, and the shared tip
 * icon that stands for either.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows or hides the chat tab's badges from the stored flags (msg 0) or for a new answer:
 * 1 quick chat, 2 expert.
 */
class MainVisibilityHandler extends Handler {

	MainVisibilityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A new answer only turns badges on; hiding waits for a msg 0 that re-reads the stored
			// flags.
			activity.fastTipIcon.setVisibility(View.VISIBLE);
			activity.tipIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.expertTipIcon.setVisibility(View.VISIBLE);
			activity.tipIcon.setVisibility(View.VISIBLE);
			break;
		default:
			boolean chatNews = activity.preferences.getBoolean("chatNotes", false);
			boolean expertNews = activity.preferences.getBoolean("chatNotes_erpert", false);
			activity.fastTipIcon.setVisibility(chatNews ? View.VISIBLE : View.GONE);
			activity.expertTipIcon.setVisibility(expertNews ? View.VISIBLE : View.GONE);
			// The shared icon shows while either flag is set. For example, chatNotes false and
			// chatNotes_erpert true still show it.
			activity.tipIcon.setVisibility(chatNews || expertNews ? View.VISIBLE : View.GONE);
			break;
		}
	}

	final MainActivity activity;
}
