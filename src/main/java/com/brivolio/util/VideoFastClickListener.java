/*
 * Closes the chat dialog and starts PlayActivity with the video's name and its address URL-encoded
 * as UTF-8. Any failure while encoding or starting is only printed.
 */
package com.brivolio.util;

import android.content.Intent;
import android.view.View;

import com.brivolio.activity.PlayActivity;

import java.net.URLEncoder;

/**
 * "快速播放": plays the answer's video in the app's own player.
 */
class VideoFastClickListener implements View.OnClickListener {

	final ChatDialog dialog;

	VideoFastClickListener(ChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the try, so the dialog is gone even when the launch fails.
		dialog.dismiss();
		try {
			Intent intent = new Intent(dialog.context, PlayActivity.class);
			intent.putExtra("name", dialog.video.getVideoName());
			// PlayActivity decodes this extra.
			intent.putExtra("intent_string", URLEncoder.encode(dialog.video.getVideoAddr(), "utf-8"));
			dialog.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
