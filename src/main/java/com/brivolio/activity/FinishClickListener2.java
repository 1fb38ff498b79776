package com.brivolio.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final QuestionDetailActivity activity;

	FinishClickListener2(QuestionDetailActivity activity) {
		super();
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
