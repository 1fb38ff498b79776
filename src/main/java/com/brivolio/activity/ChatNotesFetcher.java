/*
 * Fetches the first 20 chat notes for the stored user on a worker thread and hands them to
 * ChatActivity's handler. The URL carries a signed xcode and expertMid, with chat_type 1 when
 * expertMid is set and 0 otherwise. Each JSON entry becomes a MessageContext through newMessage,
 * and the list is posted as code 7. NotesSaveTask also saves the list to messageStore, but only
 * while the isGetNote preference is false.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatNotesFetcher implements Runnable {

	ChatNotesFetcher(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void run() {
		// userId is re-read from prefs on every run and written back to the activity's field.
		activity.userId = activity.prefs.getString("userID", "");
		String xcode = SignUtil
				.sign("loldata" + activity.userId + "XCODE_SALT_PLACEHOLDER");
		String url = "";
		String result = null;
		// With no stored userID no request is sent, so result stays null and code 3 is posted.
		if (!TextUtils.isEmpty(activity.userId)) {
			url = activity.getResources()
					.getString(R.string.get_chatnotes_url)
					+ activity.userId
					+ "&page=1&num=20&channel=3&xcode="
					+ xcode
					+ "&mid="
					+ activity.expertMid
					+ "&chat_type="
					+ (TextUtils.isEmpty(activity.expertMid) ? "0" : "1");
			result = HttpUtil2.request(url,
					activity);
		}
		if ((result == null) || (result.equals("no_network"))) {
			activity.handler.sendEmptyMessage(3);
		} else {
			try {
				JSONObject retval = new JSONObject(result);
				if (retval.getInt("error_code") == 0) {
					JSONArray returnArray = retval.getJSONArray("result");
					int jsonSize = returnArray.length();
					// An empty result array posts nothing to the handler, though isGetNote is
					// still set below.
					if (jsonSize > 0) {
						List<MessageContext> list = new ArrayList();
						for (int i = 0; i < jsonSize; i++) {

							JSONObject tmp = (JSONObject) returnArray.get(i);
							String content = tmp.optString("content", "");
							String type = tmp.optString("type", "");
							String ansimg = tmp.optString("answer_images", "");
							String send_time = tmp.optString("send_time", "");
							String q_uid = tmp.optString("q_uid", "");
							String a_uid = tmp.optString("a_uid", "");
							String portrait = tmp.optString("portrait", "");
							String nick_name = tmp.optString("nick_name", "");
							MessageContext message = activity.newMessage(type,
									content, ansimg, send_time, q_uid, a_uid,
									portrait, nick_name);
							list.add(message);
						}
						boolean isGetNote = activity.prefs.getBoolean(
								"isGetNote", false);
						// The insert runs on its own thread, alongside the posting of the same
						// list to the handler.
						if (!isGetNote) {
							new Thread(new NotesSaveTask(this, list)).start();
						}
						android.os.Message msg = android.os.Message.obtain();
						msg.what = 7;
						msg.obj = list;
						activity.handler.sendMessage(msg);
					}

				} else {
					activity.handler.sendEmptyMessage(5);
				}
				// This is set after any response that parses, whatever its error_code, so later
				// runs skip the save. It is skipped only when an exception is thrown first.
				activity.prefs.edit().putBoolean("isGetNote", true).commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final ChatActivity activity;
}
