/*
 * Click handler for the expert chat input. It reads the activity's listView and messages fields on
 * every tap, so both must already be set.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * Tapping the expert chat's input hides the voice panel and jumps to the newest message.
 */
class SendClickListener implements View.OnClickListener {

	SendClickListener(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
		// Passes the message count, which is one past the last message's index, so the list moves
		// to its end.
		activity.listView.setSelection(activity.messages.size());
	}

	final ExpertChatActivity activity;
}
