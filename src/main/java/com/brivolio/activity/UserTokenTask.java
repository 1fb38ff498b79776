/*
 * Uploads the push registration id and token for the user stored under "userID". On success it
 * saves the registration id in the same preferences. The request carries an xcode signed by
 * SignUtil over a fixed prefix, the user id, the token and a fixed suffix, and is sent through
 * HttpUtil2 to set_user_token. Nothing is sent when no user id is stored.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class  UserTokenTask implements Runnable{
		
		final Context context;
		final SharedPreferences preferences;
		final String registrationId;
		final String token;
		
		UserTokenTask(Context context, SharedPreferences preferences, String registrationId, String token) {
			this.context = context;
			this.preferences = preferences;
			this.registrationId = registrationId;
			this.token = token;
		}
		
		@Override
		public void run() {
			// result stays null when there is no user id, which skips the parsing below.
			String result = null;
			String userId = preferences.getString("userID", "");
			String xcode = SignUtil.sign("loldata"+userId+ token + "SIGN_SALT_PLACEHOLDER");
			try {
				if (!TextUtils.isEmpty(userId)) {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("user", userId));
					list.add(new BasicNameValuePair("channel", "3"));
					list.add(new BasicNameValuePair("xcode", xcode));
					list.add(new BasicNameValuePair("registrationID", registrationId));
					list.add(new BasicNameValuePair("token", token));
					list.add(new BasicNameValuePair("xcode", xcode));
					result = HttpUtil2.request(context.getResources()
							.getString(R.string.set_user_token), list);
				}
				// A "no_network" reply is skipped the same way as a null one.
				if (result != null && !result.equals("no_network")) {
					JSONObject json = new JSONObject(result);
					int errorCode = json.getInt("error_code");
					if (errorCode == 0) {
						// The registration id is stored only after the server accepts it with code
						// 0. Any other code except 104 is ignored.
						preferences.edit().putString("registrationID", registrationId).commit();
						}else if (json.getInt("error_code")==104) {
						// Error 104 starts another upload.
						new Thread(this).start();
					}
				}
			} catch (Exception e) {
				// Request and parse errors are only logged.
				e.printStackTrace();
			}
		}
		
	}
