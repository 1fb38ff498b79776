/*
 * Listens for new-answer broadcasts and flags the matching expert in the activity's list, then
 * asks the activity's handler to redraw.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivolio.entity.Expert;

/**
 * A new expert answer marks that expert's row.
 */
class AnswerBroadcastReceiver extends BroadcastReceiver {

	AnswerBroadcastReceiver(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts whose flag extra is not red_expert are ignored, and a missing flag fails this
		// test too.
		if (!"red_expert".equals(intent.getStringExtra("flag"))) {
			return;
		}
		String mid = intent.getStringExtra("midFromService");
		for (Expert expert : activity.experts) {
			if (expert.getMid().equals(mid)) {
				expert.setHas_new_expert_answer("1");
			}
		}
		// Message 2 is sent even when no expert's mid matched.
		activity.handler.sendEmptyMessage(2);
	}

	final ExpertActivity activity;
}
