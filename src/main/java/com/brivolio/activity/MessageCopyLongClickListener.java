/*
 * Long-press handler for right-hand chat rows that shows a ChatDialog in "copy" mode for the
 * message; returning false reports the long press as not consumed.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.util.ChatDialog;

class MessageCopyLongClickListener implements View.OnLongClickListener {
    private final MessageContext messageContext;
    final MessageAdapter adapter;

    MessageCopyLongClickListener(MessageAdapter messageAdapter, MessageContext messageContext) {
        this.adapter = messageAdapter;
        this.messageContext = messageContext;
    }

    @Override
    public boolean onLongClick(View v) {
        new ChatDialog(this.adapter.context, R.style.dialog, "copy", this.messageContext, null).show();
        return false;
    }
}
