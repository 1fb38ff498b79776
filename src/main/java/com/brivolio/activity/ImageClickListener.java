/*
 * Opens ImageDetailActivity for the image attached to a chat message, passing the message's answer
 * image URL as the "imgurl" extra; MessageAdapter sets it only on rows whose answer image is
 * non-empty.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.entity.MessageContext;

class ImageClickListener implements View.OnClickListener {
    private final MessageContext messageContext;
    final MessageAdapter adapter;

    ImageClickListener(MessageAdapter messageAdapter, MessageContext messageContext) {
        this.adapter = messageAdapter;
        this.messageContext = messageContext;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(this.adapter.context,ImageDetailActivity.class);
        intent.putExtra("imgurl", messageContext.getAnswer_img());
        this.adapter.context.startActivity(intent);
    }
}
