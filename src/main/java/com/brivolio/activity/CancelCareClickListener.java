/*
 * Click handler that reaches the web-view activity through the success callback's task and asks it
 * to cancel the care.
 */
package com.brivolio.activity;

import android.view.View;

class CancelCareClickListener implements View.OnClickListener {

	CancelCareClickListener(CareSuccessCallback callback)
	{
		this.callback=callback;
	}

	private final CareSuccessCallback callback;
	@Override
	public void onClick(View v) {
	callback.task.activity.cancelCare();
		
	}
}
