/*
 * Fetches one page of questions for HallFragment on a worker thread, reading the user id from
 * preferences and signing it together with the type. The page number is read from fragment.page
 * when the task runs. Replies map to handler messages: 0 carries the JSON on error code 0, 4 means
 * error code 200, and every other outcome, including no network and parse errors, is 3.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Background fetch of one question page; results reach the fragment's handler as messages 0, 3 or
 * 4.
 */
class FragmentQaListTask implements Runnable {
	final HallFragment fragment;
	private final int type;

	FragmentQaListTask(HallFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	public void run() {
		// Rereads the user id on each run and stores it back on the fragment.
		this.fragment.userId = this.fragment.prefs.getString("userID", "");
		// The signature covers "loldata", user id, type and a fixed suffix, in that order.
		String xcode = SignUtil.sign("loldata" + this.fragment.userId + this.type
				+ "XCODE_SECRET_PLACEHOLDER");
		String response = "";
		try {
			if (!TextUtils.isEmpty(this.fragment.userId)) {
				List params = new ArrayList();
				params.add(new BasicNameValuePair("user",
						this.fragment.userId));
				params.add(new BasicNameValuePair("channel", "3"));
				// type and page go out as decimal text; page 2, for example, is sent as "2".
				params.add(new BasicNameValuePair("type", this.type + ""));
				params.add(new BasicNameValuePair("xcode", xcode));
				params.add(new BasicNameValuePair("cate_id", "0"));
				params.add(new BasicNameValuePair("page", this.fragment.page
						+ ""));
				response = HttpUtil2.request(this.fragment.getResources()
						.getString(R.string.get_qa_list), params);
			}
			// An empty user id skips the request, leaving "" here, which JSONObject rejects, so
			// message 3 follows.
			if ((response == null) || (response.equals("no_network"))) {
				this.fragment.handler.sendEmptyMessage(3);
				return;
			}
			JSONObject json = new JSONObject(response);
			if (json.getInt("error_code") == 0) {
				Message message = Message.obtain();
				message.what = 0;
				// The raw JSON is passed on and parsed on the handler's thread.
				message.obj = response;
				this.fragment.handler.sendMessage(message);
				return;
			}
			// Error code 200 sends 4, which the handler treats as no more data.
			if (json.getInt("error_code") == 200) {
				this.fragment.handler.sendEmptyMessage(4);
				return;
			}
			// Any other error code is handled like a failed request.
			this.fragment.handler.sendEmptyMessage(3);
		} catch (Exception e) {
			this.fragment.handler.sendEmptyMessage(3);
			e.printStackTrace();
			return;
		}
	}
}
