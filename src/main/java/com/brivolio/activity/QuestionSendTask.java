/*
 * Quick-chat send path. Its two static steps are shared with the expert chat: post builds and
 * sends the signed form, and afterSend records the outcome. run chains them, then clears the
 * unread count and fetches the first answer, but only when the post succeeded.
 */
package com.brivolio.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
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
		afterSend(sent, message, activity.messageStore, activity.handler, activity.prefs, activity.expertMid);
		if (sent) {
			AppConfig.unreadCount = 0;
			activity.loadFirstAnswer();
		}
	}

	/**
	 * Both chats' steps after a post: keeps the send status, refreshes the list (message 2) and,
	 * when sent, marks the answer pending and lets the answer poll go on while the chat is in front.
	 */
	static void afterSend(boolean sent, MessageContext message, ChatNoteStore store, Handler handler,
			SharedPreferences prefs, String mid) {
		message.setSendStatus(sent ? "2" : "1");
		// On a first send, saveNote's returned row id becomes the message id (row 42 gives "42").
		// A later resend of the same object then takes the update branch.
		if (TextUtils.isEmpty(message.getId())) {
			message.setId(store.saveNote(message) + "");
		} else {
			store.updateSendStatus(message.getId(), message.getSendStatus());
		}
		handler.sendEmptyMessage(2);
		if (sent) {
			// Reset for this mid. With an empty mid, as in quick chat, the key is just
			// isgetAnswer_.
			prefs.edit().putBoolean("isgetAnswer_" + mid, false).commit();
			// Start of the wait the ChatService reminders measure.
			AppConfig.lastTime = new Date().getTime();
			AppConfig.enabled = true;
		}
	}

	/** Posts one question; true when the server took it. */
	static boolean post(android.content.Context context, String userId, String mid, String content) {
		// No user id means no request at all, which callers treat as a failed send.
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("user", userId));
		list.add(new BasicNameValuePair("channel", "3"));
		list.add(new BasicNameValuePair("xcode", SignUtil.sign("loldata" + userId + "SIGN_SALT_PLACEHOLDER")));
		list.add(new BasicNameValuePair("mid", mid));
		// chat_type is 0 when mid is empty and 1 when an expert mid is given.
		list.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(mid) ? "0" : "1"));
		list.add(new BasicNameValuePair("question", content));
		String result = HttpUtil2.post(context.getResources().getString(R.string.send_question), list);
		try {
			// A null reply, text that is not JSON such as no_network, or a non-zero error_code all
			// count as not sent.
			return result != null && new JSONObject(result).getInt("error_code") == 0;
		} catch (Exception e) {
			return false;
		}
	}

	final ChatActivity activity;
	final MessageContext message;
}
