/*
 * Dialog button handler that LiveItemClickListener creates for one channel. It starts
 * PlayLiveActivity through the listener's activity, passing the channel's title, stream URL and
 * id.
 */
package com.brivolio.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivolio.android.loltools.R;

/**
 * Plays the channel's stream in PlayLiveActivity, which decodes intent_string itself.
 */
class LivePlayClickListener implements DialogInterface.OnClickListener {

	final LiveItemClickListener listener;

	private final String url;
	private final int id;
	private final String title;

	LivePlayClickListener(LiveItemClickListener listener, String url, int id, String title) {
		this.listener = listener;
		this.url = url;
		this.id = id;
		this.title = title;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any dialog button this listener is attached to starts
		// playback.
		listener.activity.startActivity(new Intent(listener.activity, PlayLiveActivity.class)
				.putExtra("name", title).putExtra("intent_string", url).putExtra("id", id));
		listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
