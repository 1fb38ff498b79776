/*
 * Makes one Link inside a question's answer text clickable, drawn in the link color and opening
 * that link's URL in WebLinkActivity.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;

class AnswerLinkClickSpan extends ClickableSpan {
	final QuestionDetailActivity activity;

	/**
	 * The link this span was built for; every span in the text keeps its own.
	 */
	private final Link link;

	AnswerLinkClickSpan(QuestionDetailActivity questionDetailActivity, Link link) {
		super();
		this.activity = questionDetailActivity;
		this.link = link;
	}

	/**
	 * Opens this span's own Link URL in WebLinkActivity, so each link in the text opens its own
	 * address.
	 */
	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.activity, WebLinkActivity.class);
		intent.putExtra("url", this.link.getUrl());
		this.activity.startActivity(intent);
	}

	/**
	 * Draws the link in the link color without an underline, replacing the default ClickableSpan
	 * style.
	 */
	@Override
	public void updateDrawState(final TextPaint ds) {
		ds.setColor(this.activity.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}
}
