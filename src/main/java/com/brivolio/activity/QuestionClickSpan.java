/*
 * Clickable span for a question inside a chat message. Tapping it opens QuestionDetailActivity
 * with the question's qid, launched from the adapter's context.
 */
package com.brivolio.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class QuestionClickSpan extends ClickableSpan {
	final MessageAdapter adapter;
	final com.brivolio.entity.Question question;

	QuestionClickSpan(MessageAdapter adapter, com.brivolio.entity.Question question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onClick(View widget) {
		android.content.Intent intent = new android.content.Intent(this.adapter.context, QuestionDetailActivity.class);
		intent.putExtra("qid", question.getQid());
		this.adapter.context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Replaces the default link styling: the text takes the link colour resource and the
		// underline is removed.
		ds.setColor(this.adapter.context.getResources().getColor(
				R.color.link));
		ds.setUnderlineText(false);
	}
}
