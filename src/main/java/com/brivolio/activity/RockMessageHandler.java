/*
 * Handler for RockActivity that, on message 10 from the shake listener, requests the bound
 * player's current match. The server and name come from the setting preferences (bind_where and
 * bind_name) and are URL-encoded. The reply goes to a VersusResponseHandler built on this handler.
 */
package com.brivolio.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RockMessageHandler extends Handler {
	final RockActivity activity;
	// loopj holds its response handler only weakly: keep it until the answer is handled.
	private VersusResponseHandler responseHandler;

	RockMessageHandler(RockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Codes other than 10 are ignored.
		switch (msg.what) {
		case 10:
			// A new async client is made for each message. The request runs off the UI thread, and
			// the result arrives through the response handler.
			com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
			try {
				client.get(
						"http://lolbox.duowan.com/phone/"
								+ "apiMobile.php?action=getCurrentMatch"
								+ "&serverName="
								+ URLEncoder.encode(this.activity
										.getSharedPreferences("setting",
												Context.MODE_PRIVATE)
										.getString("bind_where", ""), "utf-8")
								+ "&target="
								+ URLEncoder.encode(this.activity
										.getSharedPreferences("setting",
												Context.MODE_PRIVATE)
										.getString("bind_name", ""), "utf-8"),
						responseHandler = new VersusResponseHandler(this));
			} catch (UnsupportedEncodingException e) {
				// Java always supports UTF-8, so this branch is not expected; if it runs, no
				// request is sent.
				e.printStackTrace();
			}
			break;
		}
	}
}
