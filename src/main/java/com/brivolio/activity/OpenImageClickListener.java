/*
 * Click listener that opens ImageDetailActivity on the answer's images, taken from questionData
 * slot 6 (answer_images), with hall_detail set to 1.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

class OpenImageClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	OpenImageClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.activity, ImageDetailActivity.class);
		intent.putExtra("hall_detail", 1);
		intent.putExtra("url", "" + this.activity.questionData[6]);
		this.activity.startActivity(intent);
	}
}
