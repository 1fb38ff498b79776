/*
 * The listener field gives access to the activity that starts the chooser; url is kept as received
 * until the tap.
 */
package com.brivolio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;

/**
 * "选择播放器": hands the decoded stream URL to whatever video player the user picks.
 */
class VideoPlayClickListener implements DialogInterface.OnClickListener {

	final LiveItemClickListener listener;

	private final String url;

	VideoPlayClickListener(LiveItemClickListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(URLDecoder.decode(url, "utf-8")), "video/*");
			// createChooser shows the picker even when the user has set a default player.
			listener.activity.startActivity(Intent.createChooser(intent, "选择播放器"));
		} catch (Exception e) {
		}
	}
}
