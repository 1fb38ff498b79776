package com.brivolio.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class HotQuestionLoader2 implements Runnable {

	HotQuestionLoader2(ChatActivity chatActivity) {
		this.activity = chatActivity;
	}

	@Override
	public void run() {
		this.activity.userId = this.activity.prefs
				.getString("userID", "");
		String result = null;
		SharedPreferences.Editor localEditor = this.activity.prefs
				.edit();
		String xcode = SignUtil
				.sign("loldata" + this.activity.userId + "XCODE_SALT_PLACEHOLDER");

		String url = "";
		// Without a stored user id no request is made, and the cached hot questions stay
		// unchanged.
		if (!TextUtils.isEmpty(this.activity.userId)) {
			url = this.activity.getResources()
					.getString(R.string.get_hot_question_list)
					+ this.activity.userId
					+ "&xcode="
					+ xcode
					+ "&channel=3";
			result = HttpUtil2.request(url,
					this.activity);
		}

		// A missing response or the "no_network" marker leaves the preferences untouched.
		if ((result == null) || (result.equals("no_network"))) {
		} else {
			try {
				JSONObject retval = new JSONObject(result);
				if (retval.getInt("error_code") == 0) {
					this.activity.hotQuestions = "";
					JSONArray returnArray = retval
							.getJSONArray("result");
					int jsonSize = returnArray.length();
					if (jsonSize > 0) {
						for (int i = 0; i < jsonSize; i++) {
							JSONObject tmp = (JSONObject) returnArray
									.get(i);
							// Questions are joined into one string with "##" separators.
							this.activity.hotQuestions = this.activity.hotQuestions
									+ tmp.optString("question", "")
									+ "##";
							if (i == jsonSize - 1) {
								this.activity.hotQuestions = this.activity.hotQuestions
										+ tmp.optString("question", "");
							}
						}
						// The timestamp is refreshed only when the server returned at least one
						// question.
						localEditor.putLong("hotQuestion_time", new Date().getTime())
								.commit();
					}
				} else {
					this.activity.handler.sendEmptyMessage(5);
				}
				// Runs for any parsed response, so a non-zero error code still stores the current
				// hotQuestions value.
				localEditor.putString("hotQuestion",
						this.activity.hotQuestions).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final ChatActivity activity;
}
