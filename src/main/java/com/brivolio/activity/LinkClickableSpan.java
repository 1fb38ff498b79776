package com.brivolio.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class LinkClickableSpan extends ClickableSpan {
	final MessageAdapter adapter;

	LinkClickableSpan(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View widget) {
		Toast.makeText(this.adapter.context, "ldhaklsdhasd", Toast.LENGTH_SHORT).show();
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
