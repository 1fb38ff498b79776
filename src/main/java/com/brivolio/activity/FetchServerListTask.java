/*
 * Downloads the server list from get_check_url, fills the activity's parallel areaCodes and
 * areaNames arrays, then posts ServerListReadyTask so populateAreaSpinner can use them. The
 * "action" value from the same reply is saved as duowan_url in "setting" preferences when
 * non-empty.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivolio.android.loltools.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchServerListTask implements Runnable {
	final GetResultActivity activity;

	FetchServerListTask(GetResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(this.activity.getString(R.string.get_check_url));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				String content = new String(NetworkUtil.readStream(is));
				if (content != null && !"".equals(content.trim())) {
					JSONObject oJson = new JSONObject(content);
					// Missing keys throw JSONException and end in ServerListErrorTask; a non-zero
					// error_code, non-200 reply, empty body or empty server array falls through to
					// ServerListTimeoutTask.
					if (oJson != null && oJson.getInt("error_code") == 0) {
						String duowanUrl  = oJson.getJSONObject("result").getString("action");
						if(duowanUrl!=null&&!"".equals(duowanUrl)){
							SharedPreferences preference = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
							preference.edit().putString("duowan_url", duowanUrl).commit();
						}
						JSONArray array = oJson.getJSONObject("result")
								.getJSONArray("server");
						if (array != null && array.length() > 0) {
							// Both arrays are replaced with the same length, so index i pairs a
							// server code with its display name.
							this.activity.areaCodes = new String[array
									.length()];
							this.activity.areaNames = new String[array
									.length()];
							for (int i = 0, size = array.length(); i < size; ++i) {
								JSONObject server = array.getJSONObject(i);
								this.activity.areaCodes[i] = server
										.getString("server");
								this.activity.areaNames[i] = server
										.getString("server_name");
							}
							this.activity.handler
									.post(new ServerListReadyTask(this));
							// Returning here skips the timeout post below; the finally block still
							// disconnects.
							return;
						}
					}
				}
			}
			this.activity.handler.post(new ServerListTimeoutTask(this));
		} catch (Exception ex) {
			ex.printStackTrace();
			this.activity.handler.post(new ServerListErrorTask(this));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
