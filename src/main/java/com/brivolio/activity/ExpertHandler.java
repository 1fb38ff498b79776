/*
 * Applies updates to the expert list on the handler's thread.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ExpertHandler extends Handler {
	
	final ExpertActivity activity;
	
	ExpertHandler(ExpertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Merges the newly fetched experts into the shown list; the buffer is cleared only after
		// the copy, so the next batch starts empty.
		case 0:
			activity.experts.addAll(activity.newAnswerExperts);
			activity.progressLayout.setVisibility(View.GONE);
			activity.adapter.notifyDataSetChanged();
			activity.newAnswerExperts.clear();
			break;
		case 1:
			Toast.makeText(activity, "网络连接不可用,请稍后再试", Toast.LENGTH_SHORT)
					.show();
			break;	
		// Only redraws the list, for changes already made to experts.
		case 2:
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
	
}
