package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.util.AppConfig;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts a typed question, keeps it in the local store with its send status ("1" failed, "2" sent),
 * and on success marks the answer as pending and starts the answer poll.
 */
class QuestionSendTask implements Runnable {

	QuestionSendTask(ChatActivity activity, MessageContext message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		boolean sent = post(activity, activity.userId, activity.expertMid, message.getContent());
		message.setSendStatus(sent ? "2" : "1");
		if (TextUtils.isEmpty(message.getId())) {
			message.setId(activity.messageStore.saveNote(message) + "");
		} else {
			activity.messageStore.updateSendStatus(message.getId(), message.getSendStatus());
		}
		activity.handler.sendEmptyMessage(2);
		if (sent) {
			activity.prefs.edit().putBoolean("isgetAnswer_" + activity.expertMid, false).commit();
			// Start of the wait the ChatService reminders measure.
			AppConfig.lastTime = new Date().getTime();
			AppConfig.unreadCount = 0;
			activity.loadFirstAnswer();
		}
	}

	/** Posts one question; true when the server took it. */
	static boolean post(android.content.Context context, String userId, String mid, String content) {
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("user", userId));
		list.add(new BasicNameValuePair("channel", "3"));
		list.add(new BasicNameValuePair("xcode", SignUtil.sign("loldata" + userId + "SIGN_SALT_PLACEHOLDER")));
		list.add(new BasicNameValuePair("mid", mid));
		list.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(mid) ? "0" : "1"));
		list.add(new BasicNameValuePair("question", content));
		String result = HttpUtil2.post(context.getResources().getString(R.string.send_question), list);
		try {
			return result != null && new JSONObject(result).getInt("error_code") == 0;
		} catch (Exception e) {
			return false;
		}
	}

	final ChatActivity activity;
	final MessageContext message;
}
