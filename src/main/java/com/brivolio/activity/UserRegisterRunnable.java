/*
 * Builds a form with channel 3, the token and an xcode signature, posts it through HttpUtil2, and
 * on error_code 0 saves result.user under userID. The stored id also acts as the guard: once it is
 * present, later runs return without any request.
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

/**
 * Registers this device with the chat server and stores the returned id as "userID".
 */
class UserRegisterRunnable implements Runnable {

	UserRegisterRunnable(Context context, SharedPreferences prefs, String token) {
		this.context = context;
		this.prefs = prefs;
		this.token = token;
	}

	@Override
	public void run() {
		// One registration at a time; a second start finds the id already stored.
		synchronized (UserRegisterRunnable.class) {
			if (!TextUtils.isEmpty(prefs.getString("userID", ""))) {
				return;
			}
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("channel", "3"));
			list.add(new BasicNameValuePair("token", token));
			// xcode signs "loldata", then the token, then a fixed suffix, joined in that order.
			// Changing the order changes the signature.
			list.add(new BasicNameValuePair("xcode", SignUtil.sign("loldata" + token + "SIGN_SALT_PLACEHOLDER")));
			String result = HttpUtil2.post(context.getResources().getString(R.string.set_user_register), list);
			// null means an HTTP or encoding failure; "no_network" means offline. Both leave
			// userID unset, so a later run tries again.
			if (result == null || result.equals("no_network")) {
				return;
			}
			try {
				JSONObject retval = new JSONObject(result);
				// Any other error_code is dropped without notice, so userID stays empty.
				if (retval.getInt("error_code") == 0) {
					String userId = retval.getJSONObject("result").getString("user");
					// commit() writes synchronously while the lock is still held. The next thread
					// to enter therefore finds the id and returns early.
					prefs.edit().putString("userID", userId).commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The token is sent as-is and is also part of the signed string.
	 */
	final Context context;
	final SharedPreferences prefs;
	final String token;
}
