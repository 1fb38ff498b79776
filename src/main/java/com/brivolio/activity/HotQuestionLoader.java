/*
 * Refreshes the cached hot-question list. It signs a request with the stored user id, fetches the
 * list, and saves the questions to the shared preferences under hotQuestion, with the fetch time
 * under hotQuestion_time.
 */
package com.brivolio.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class HotQuestionLoader implements Runnable {

	HotQuestionLoader(android.app.Activity activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	String userId;
	String hotQuestions;

	@Override
	public void run() {
		this.userId = this.prefs
				.getString("userID", "");
		String result = null;
		SharedPreferences.Editor editor = this.prefs
				.edit();
		// xcode is the SignUtil signature of the fixed prefix, the user id and a salt. It is
		// computed even when the user id is empty.
		String xcode = SignUtil
				.sign("loldata" + this.userId + "XCODE_SALT_PLACEHOLDER");

		String url = "";
		// Without a stored user id no request is made, and the cached hot questions stay
		// unchanged.
		if (!TextUtils.isEmpty(this.userId)) {
			url = this.activity.getResources()
					.getString(R.string.get_hot_question_list)
					+ this.userId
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
				// Any other error_code, or a parse failure caught below, leaves both stored values
				// as they were.
				if (retval.getInt("error_code") == 0) {
					// Reset here so a successful reply always replaces the cached string; an empty
					// result array stores an empty string.
					this.hotQuestions = "";
					JSONArray returnArray = retval
							.getJSONArray("result");
					int jsonSize = returnArray.length();
					if (jsonSize > 0) {
						for (int i = 0; i < jsonSize; i++) {
							JSONObject item = (JSONObject) returnArray
									.get(i);
							// Questions are joined into one string with "##" separators.
							this.hotQuestions = this.hotQuestions
									+ (i > 0 ? "##" : "")
									+ item.optString("question", "");
						}
						// The timestamp is refreshed only when the server returned at least one
						// question.
						editor.putLong("hotQuestion_time", new Date().getTime())
								.commit();
					}
					editor.putString("hotQuestion",
							this.hotQuestions).commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final android.app.Activity activity;
	final SharedPreferences prefs;
}
