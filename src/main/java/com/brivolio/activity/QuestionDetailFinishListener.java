/*
 * Back-style click handler: finishing the activity returns to the screen below it in the task.
 */
package com.brivolio.activity;

import android.view.View;

class QuestionDetailFinishListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	QuestionDetailFinishListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the question detail screen when its view is tapped.
	 */
	@Override
	public void onClick(final View v) {
		this.activity.finish();
	}
}
