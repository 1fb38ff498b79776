/*
 * Opens a ChatDialog of kind "video" for the message's video on each click, using the adapter's
 * context and the dialog style; a new dialog is built every time.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Video;
import com.brivolio.util.ChatDialog;

class VideoDialogClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final MessageContext message;
	private final Video video;

	VideoDialogClickListener(MessageAdapter adapter, MessageContext message, Video video) {
		this.adapter = adapter;
		this.message = message;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		new ChatDialog(this.adapter.context,
				R.style.dialog, "video", this.message, this.video).show();
	}
}
