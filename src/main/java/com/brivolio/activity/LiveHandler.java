/*
 * Applies the live fetch result on the thread of the Looper it was created on. liveList is
 * assigned before setupList runs, so that call sees the new list.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 1 carries the channel list and shows it; 0 hides the loading tip and shows a failure toast.
 */
class LiveHandler extends Handler {

	final LiveActivity activity;

	LiveHandler(LiveActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Unchecked cast: msg 1 is expected to carry the ArrayList<HashMap<String, String>>
			// built by the fetch.
			activity.liveList = (ArrayList<HashMap<String, String>>) msg.obj;
			activity.setupList();
		} else {
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
		}
	}
}
