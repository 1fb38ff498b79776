/*
 * Click handler for a video thumbnail in a chat row that opens a ChatDialog in "video" mode,
 * carrying both the message and the tapped video, with the adapter's context as the dialog's
 * context. MessageAdapter creates one for each video entry on every bind.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Video;
import com.brivolio.util.ChatDialog;

class VideoClickListener implements View.OnClickListener {
    private final MessageContext messageContext;
    private final Video video;
    final MessageAdapter adapter;

    VideoClickListener(MessageAdapter messageAdapter, MessageContext messageContext, Video video) {
        this.adapter = messageAdapter;
        this.messageContext = messageContext;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        new ChatDialog(this.adapter.context, R.style.dialog, "video", this.messageContext, this.video).show();
    }
}
