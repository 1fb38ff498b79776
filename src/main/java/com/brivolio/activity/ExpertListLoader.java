/*
 * Requests the expert list on a background thread, signing the user id into xcode, and builds an
 * Expert for each entry. An expert whose mid appears in activity.newAnswerIds gets the new-answer
 * flag. All experts are appended to newAnswerExperts before message 0 is sent.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Expert;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the experts into newAnswerExperts, marking those with a new answer; msg 0 shows them,
 * msg 1 reports no network.
 */
class ExpertListLoader implements Runnable {

	ExpertListLoader(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("user", activity.userId));
		list.add(new BasicNameValuePair("channel", "3"));
		// The signature input is "loldata", then the user id, then a fixed suffix.
		list.add(new BasicNameValuePair("xcode", SignUtil.sign("loldata" + activity.userId + "SIGN_SALT_PLACEHOLDER")));
		String result = HttpUtil2.post(activity.getResources().getString(R.string.get_expert_list), list);
		if (result == null || result.equals("no_network")) {
			activity.handler.sendEmptyMessage(1);
			return;
		}
		try {
			JSONObject retval = new JSONObject(result);
			if (retval.getInt("error_code") == 0) {
				JSONArray array = retval.getJSONArray("result");
				// Gives a List view over the id array so contains can match mids; newAnswerIds
				// must not be null here.
				List<String> newIds = Arrays.asList(activity.newAnswerIds);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Expert expert = new Expert();
					// Missing fields become empty strings, or "0" for the counts and chat status,
					// rather than null.
					expert.setMid(item.optString("mid", ""));
					expert.setNick_name(item.optString("nick_name", ""));
					expert.setLevel(item.optString("level", ""));
					expert.setImgUrl(item.optString("img", ""));
					expert.setDescription(item.optString("description", ""));
					expert.setAnswered_num(item.optString("answered_num", "0"));
					expert.setAnswered_today(item.optString("answered_today", "0"));
					expert.setPrivate_chat_status(item.optString("private_chat_status", "0"));
					expert.setHas_new_expert_answer(newIds.contains(expert.getMid()) ? "1" : "0");
					// Appends to whatever newAnswerExperts already holds.
					activity.newAnswerExperts.add(expert);
				}
				// Message 0 is sent only for error code 0; any other code, or a parse error, sends
				// no message at all.
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final ExpertActivity activity;
}
