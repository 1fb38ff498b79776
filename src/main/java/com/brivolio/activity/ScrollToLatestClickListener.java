/*
 * Click handler that closes the ll_voice panel and selects position messages.size(), one past the
 * last row, so the list shows its newest message.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class ScrollToLatestClickListener implements View.OnClickListener {

	ScrollToLatestClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);

		activity.messageListView.setSelection(activity.messages.size());
	}

	final ChatActivity activity;
}
