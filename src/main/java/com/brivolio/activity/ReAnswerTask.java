/*
 * Posts the question id with a signature over the user id and question id. It then reports to the
 * chat handler: 3 when there is no reply, 9 for a server error, or 6/10 carrying the raw reply
 * text.
 */
package com.brivolio.activity;

import android.os.Message;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * "Other answer": asks the server for another answer to the question behind the answer at
 * position; the new one arrives like a polled answer (msg 6/10).
 */
class ReAnswerTask implements Runnable {

	ReAnswerTask(ChatActivity activity, String questionServerId, int position) {
		this.activity = activity;
		this.questionServerId = questionServerId;
		this.position = position;
	}

	@Override
	public void run() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("user", activity.userId));
		list.add(new BasicNameValuePair("channel", "3"));
		list.add(new BasicNameValuePair("xcode", SignUtil.sign("loldata" + activity.userId + questionServerId + "SIGN_SALT_PLACEHOLDER")));
		list.add(new BasicNameValuePair("qid", questionServerId));
		String result = HttpUtil2.post(activity.getResources().getString(R.string.get_reanswer), list);
		if (result == null || result.equals("no_network")) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		try {
			JSONObject retval = new JSONObject(result);
			if (retval.getInt("error_code") == 0) {
				// The row is marked before the message goes out, so the handler already sees the
				// flag. If position no longer indexes messages, the exception lands in the catch
				// below and no message is sent.
				activity.messages.get(position).setIsSuccess_reAnswer(1);
				Message msg = Message.obtain();
				// flag 1 in the reply selects 10; any other value, or a missing flag, selects 6.
				msg.what = retval.optInt("flag", 0) == 1 ? 10 : 6;
				msg.obj = result;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final ChatActivity activity;
	final String questionServerId;
	final int position;
}
