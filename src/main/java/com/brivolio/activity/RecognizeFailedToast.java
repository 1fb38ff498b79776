/*
 * Shows a short toast with the fixed recognition-failure text in the expert chat. It has to run on
 * a Looper thread.
 */
package com.brivolio.activity;

import android.widget.Toast;

class RecognizeFailedToast implements Runnable {

	RecognizeFailedToast(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "识别失败,请重新输入", Toast.LENGTH_SHORT).show();
	}

	final ExpertChatActivity activity;
}
