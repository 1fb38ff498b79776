/*
 * The no-argument Handler constructor binds to the looper of the thread that builds it. Building
 * this on the UI thread lets StrategyLoader's worker thread touch views through message 100.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brivolio.android.loltools.R;

class StrategyHandler extends Handler {

	final StrategyActivity activity;

	StrategyHandler(StrategyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
		// Sent by the loader only for a non-empty list; swaps the loading tip for the list.
		case 100:
			activity.listView.setAdapter(new StrategyAdapter(activity));
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
