/*
 * Clickable span that the adapter lays over each link name in a message; a tap opens
 * WebLinkActivity with the link's URL under the "url" extra.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;

class LinkClickSpan extends ClickableSpan {
    private final Link linkInfo;
    final MessageAdapter adapter;

    LinkClickSpan(MessageAdapter messageAdapter, Link link) {
        this.adapter = messageAdapter;
        this.linkInfo = link;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.adapter.context, WebLinkActivity.class);
        intent.putExtra("url", this.linkInfo.getUrl());
        this.adapter.context.startActivity(intent);
    }

    /**
     * Draws the span text in the link colour from resources with the underline turned off,
     * replacing ClickableSpan's default underlined look.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.adapter.context.getResources().getColor(R.color.link));
        ds.setUnderlineText(false);
    }
}
