/*
 * Opens AnswerActivity for the person who answered the question, using detail data loaded earlier
 * into the activity.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

class AnswerButtonListener implements View.OnClickListener {
	final QuestionDetailHandler handler;

	AnswerButtonListener(QuestionDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.handler.activity, AnswerActivity.class);
		// Slot 15 holds a_user_id, which QaDetailLoader stores before it sends message 2.
		intent.putExtra("mid", "" + this.handler.activity.questionData[15]);
		intent.putExtra("isShowExpertBt", "isShowExpertBt");
		this.handler.activity.startActivity(intent);
	}

}
