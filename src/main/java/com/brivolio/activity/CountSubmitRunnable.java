/*
 * Background job that sends the current user's vote for the shown question, with type wrong_count
 * or right_count. It signs the user id, type and question id with SignUtil and posts them with the
 * request. On error_code 0 it sends handler message 0 for wrong_count or 1 for right_count, and
 * the handler then marks that button as used.
 */
package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class CountSubmitRunnable implements Runnable {
	final QuestionDetailActivity activity;

	private final String type;

	CountSubmitRunnable(QuestionDetailActivity activity,
			String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		// 获取已保存在本地的用户id
		this.activity.userId = this.activity.prefs.getString("userID", "");
		String xcode = SignUtil.sign("loldata" + this.activity.userId + this.type + this.activity.questionId
				+ "YOUR_SIGN_SALT");
		String result = "";
		try {
			// With no saved user id, no request is made and result stays empty. Parsing it then
			// throws and is caught, so no message is sent.
			if (!TextUtils.isEmpty(this.activity.userId)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user", this.activity.userId));
				params.add(new BasicNameValuePair("channel", "3"));
				params.add(new BasicNameValuePair("type", this.type));
				params.add(new BasicNameValuePair("xcode", xcode));
				params.add(new BasicNameValuePair("qid", this.activity.questionId));
				result = HttpUtil2.request(
						this.activity.getResources().getString(
								R.string.set_ask_info_count), params);
			}
			// A no_network result, like any non-zero error_code, sends no message and leaves the
			// button unchanged.
			if (result != null && !"no_network".equals(result)) {
				JSONObject jsonObj = new JSONObject(result);
				if (jsonObj.getInt("error_code") == 0) {
					if (this.type.equals("wrong_count")) {
						this.activity.handler.sendEmptyMessage(0);
					}
					if (this.type.equals("right_count")) {
						this.activity.handler.sendEmptyMessage(1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
