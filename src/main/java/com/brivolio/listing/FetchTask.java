/*
 * Runs a blocking fetch of one URL on whatever thread runs it, then posts the text to the handler
 * as message 1 under the "init" key.
 */
package com.brivolio.listing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class FetchTask implements Runnable {
	private String url = null;
	private String result = null;
	private Handler handler = null;

	public FetchTask(String url, Handler handler) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		// A failed fetch still posts, with a null "init" string; any thrown exception posts
		// nothing.
		try {
			Message msg = new Message();
			result = HttpHelper.fetchString(url);
			msg.what = 1;
			Bundle bundle = new Bundle();
			bundle.putString("init", result);
			msg.setData(bundle);
			handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
