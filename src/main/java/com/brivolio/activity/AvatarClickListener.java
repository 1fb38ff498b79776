/*
 * Opens AnswerActivity for the sender of one chat message when its avatar is tapped, passing the
 * message's A_uid value under the "mid" extra; the adapter supplies the Context used both to build
 * and to start the Intent.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.entity.MessageContext;

class AvatarClickListener implements View.OnClickListener {
    private final MessageContext messageContext;
    final MessageAdapter adapter;

    AvatarClickListener(MessageAdapter messageAdapter, MessageContext messageContext) {
        this.adapter = messageAdapter;
        this.messageContext = messageContext;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AnswerActivity.class);
        intent.putExtra("mid", this.messageContext.getA_uid());
        this.adapter.context.startActivity(intent);
    }
}
