/*
 * Click listener that opens a ChatDialog in video mode, using the dialog style, for the Video
 * given when the listener was created.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Video;
import com.brivolio.util.ChatDialog;

class VideoDialogOpener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	private final Video video;

	VideoDialogOpener(QuestionDetailActivity questionDetailActivity, Video video) {
		this.activity = questionDetailActivity;
		this.video = video;
	}

	@Override
	public void onClick(final View v) {
		new ChatDialog(this.activity,
				R.style.dialog, "video", null, this.video).show();
	}
}
