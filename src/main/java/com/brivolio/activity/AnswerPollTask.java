/*
 * Polls the answer endpoint on a background thread for either chat screen and posts each outcome
 * to that screen's handler as a message code. Both package constructors copy the handler, prefs,
 * user id and expert mid from their activity into one private constructor, so run() behaves the
 * same for both screens. The loop ends on an answer, a server error, a failed request,
 * interruption, or once neither chat field in AppConfig still points at this activity.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;
import com.brivolio.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the server for the answer to the pending question (same request as ChatService). It keeps
 * asking every 5 s while AppConfig.enabled is set, i.e. while the chat waits in front for it.
 * Messages: 4 "收取中" (when show), 6/10 the answer JSON, 3 no network, 9 maintenance, 1 done.
 */
class AnswerPollTask implements Runnable {

	AnswerPollTask(ChatActivity activity, Boolean show, int source, String xcode) {
		this(activity, activity.handler, activity.prefs, activity.userId, activity.expertMid, show, xcode);
	}

	/** Expert chat: the same poll for the open expert's mid. */
	AnswerPollTask(ExpertChatActivity activity, Boolean show, String xcode) {
		this(activity, activity.uiHandler, activity.prefs, activity.userId, activity.expertMid, show, xcode);
	}

	private AnswerPollTask(android.app.Activity activity, android.os.Handler handler, android.content.SharedPreferences prefs,
			String userId, String mid, Boolean show, String xcode) {
		this.activity = activity;
		this.handler = handler;
		this.prefs = prefs;
		this.userId = userId;
		this.mid = mid;
		this.show = show;
		this.xcode = xcode;
	}

	@Override
	public void run() {
		if (show) {
			handler.sendEmptyMessage(4);
		}
		do {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("user", userId));
			list.add(new BasicNameValuePair("channel", "3"));
			list.add(new BasicNameValuePair("xcode", xcode));
			list.add(new BasicNameValuePair("mid", mid));
			// chat_type is "0" when mid is null or empty and "1" otherwise; for example mid ""
			// gives "0".
			list.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(mid) ? "0" : "1"));
			String result = HttpUtil2.post(activity.getResources().getString(R.string.get_answer_along), list);
			if (result == null || result.equals("no_network")) {
				handler.sendEmptyMessage(3);
				break;
			}
			try {
				JSONObject retval = new JSONObject(result);
				int errorCode = retval.getInt("error_code");
				if (errorCode == 0) {
					Message msg = Message.obtain();
					// A flag of 1 in the reply selects message 10 instead of 6; a missing flag
					// counts as 0.
					msg.what = retval.optInt("flag", 0) == 1 ? 10 : 6;
					msg.obj = result;
					handler.sendMessage(msg);
					// Records per expert that an answer arrived, under the key isgetAnswer_
					// followed by the mid; commit writes synchronously on this worker thread.
					prefs.edit().putBoolean("isgetAnswer_" + mid, true).commit();
					break;
				} else if (errorCode != NOT_YET_ANSWERED) {
					handler.sendEmptyMessage(9);
					break;
				}
				// Only the not-yet-answered code reaches this sleep, so the next request goes out
				// about 5 s later.
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				// Interruption stops polling, but message 1 below is still sent.
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		} while (AppConfig.enabled && (AppConfig.chatActivity == activity || AppConfig.expertChatActivity == activity));
		// Every exit path, errors included, ends with message 1.
		handler.sendEmptyMessage(1);
	}

	/** Server code for a question that has no answer yet. */
	static final int NOT_YET_ANSWERED = 201;
	static final long POLL_INTERVAL_MS = 5000;

	final android.app.Activity activity;
	final android.os.Handler handler;
	final android.content.SharedPreferences prefs;
	final String userId;
	final String mid;
	final Boolean show;
	final String xcode;
}
