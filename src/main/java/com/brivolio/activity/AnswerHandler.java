/*
 * Turns worker messages into feedback for an AnswerActivity: what 1 toasts a successful post and
 * clears hasExpert, what 2 asks the user to check the network, and other codes are ignored.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AnswerHandler extends Handler {

	AnswerHandler(AnswerActivity activity)
	{
		this.activity=activity;
	}
	
	private final AnswerActivity activity;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
			// Cleared only after a successful post; a network failure leaves hasExpert as it was.
			activity.hasExpert=false;
			break;
		case 2:
			Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
	

}
