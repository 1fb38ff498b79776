/*
 * Closes the answer screen when its back control is clicked, by finishing the held activity with
 * the default exit animation.
 */
package com.brivolio.activity;

import android.view.View;

class AnswerBackClickListener implements View.OnClickListener {
	
	final AnswerActivity activity;
	
	AnswerBackClickListener(AnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
