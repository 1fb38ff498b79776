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

/**
 * Sends registrationId for the stored user id on a background thread.
 */
class  UserTokenTask implements Runnable{
		
		final OpenChatActivity activity;
		
		UserTokenTask(OpenChatActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void run() {
			String result = null;
			String token = activity.getDeviceId3();
			String userId = activity.preferences.getString("userID", "");
			// The sign input joins the fixed prefix, user id, token and fixed suffix in that
			// order. Reordering changes the xcode value.
			String xcode_md5 = SignUtil.sign("loldata"+userId+ token + "SIGN_SALT_PLACEHOLDER");
			try {
				// Without a saved user id nothing is sent and result stays null, so the task ends
				// with no effect.
				if (!TextUtils.isEmpty(userId)) {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("user", userId));
					list.add(new BasicNameValuePair("channel", "3"));
					list.add(new BasicNameValuePair("xcode", xcode_md5));
					list.add(new BasicNameValuePair("registrationID", activity.registrationId));
					list.add(new BasicNameValuePair("token", token));
					list.add(new BasicNameValuePair("xcode", xcode_md5));
					result = HttpUtil2.request(activity.getResources()
							.getString(R.string.set_user_token), list);
				}
				// The literal "no_network" reply is skipped instead of being parsed.
				if (result != null && !result.equals("no_network")) {
					JSONObject jObject = new JSONObject(result);
					int errorCode = jObject.getInt("error_code");
					if (errorCode == 0) {
						// Saved only on error_code 0, so the preference holds the id last
						// accepted.
						activity.preferences.edit().putString("registrationID", activity.registrationId).commit();
						}else if (jObject.getInt("error_code")==104) {
						// Error 104 starts another upload through the activity.
						activity.uploadRegistrationId();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
