/*
 * Closes the chat dialog, then gives the dialog's video address, typed as any video, to a system
 * chooser listing the apps that can view it.
 */
package com.brivolio.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "选择播放器": hands the answer's video to a player the user picks.
 */
class VideoChoiceClickListener implements View.OnClickListener {

	final ChatDialog dialog;

	VideoChoiceClickListener(ChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(dialog.video.getVideoAddr()), "video/*");
		dialog.context.startActivity(Intent.createChooser(intent, "选择播放器"));
	}
}
