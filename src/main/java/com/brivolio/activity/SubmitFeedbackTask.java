/*
 * Posts user feedback as a URL-encoded form to question_url and reports the outcome to
 * FeedbackActivity's feedbackHelper handler as a Message whose data holds a "result" boolean.
 */
package com.brivolio.activity;

import android.os.Message;

import com.brivolio.android.loltools.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class SubmitFeedbackTask implements Runnable {
	final FeedbackActivity activity;
	private final String content, contact;

	SubmitFeedbackTask(FeedbackActivity activity, String content, String contact) {
		this.activity = activity;
		this.content = content;
		this.contact = contact;
	}

	@Override
	public void run() {
		try {
			// The message is obtained first so the status branch below can fill its data bundle.
			Message msg = Message.obtain();
			URL url = new URL(this.activity
					.getString(R.string.question_url));
			// String.valueOf turns a null content or contact into the text "null" before encoding,
			// so the field is still sent.
			String params = "device=1&app_name="
					+ this.activity.getString(R.string.app_name_val)
					+ "&content=" + URLEncoder.encode(String.valueOf(this.content), "utf-8")
					+ "&contact=" + URLEncoder.encode(String.valueOf(this.contact), "utf-8");

			byte[] data = params.getBytes();
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true); // 是否输入参数
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The length is taken from the same byte array that is written, so header and body
			// agree.
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream outputStream = conn.getOutputStream();
			outputStream.write(data);
			outputStream.flush();
			// Only HTTP 200 counts as success; an exception posts an empty message, read as a
			// failure.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				msg.getData().putBoolean("result", true);
			} else {
				msg.getData().putBoolean("result", false);
			}
			this.activity.feedbackHelper.sendMessage(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.activity.feedbackHelper.sendEmptyMessage(0);
		}
	}
}
