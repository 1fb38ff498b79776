/*
 * Background download of the live channel list. It reads the JSON reply from the live_url
 * resource, turns each result entry into a string map, and posts the list to the activity's
 * liveLoader handler instead of touching views from this thread.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the live channel list and reports to liveLoader: 1 with the list in obj, 0 on any
 * failure.
 */
class LiveFetchTask implements Runnable {

	final LiveActivity activity;

	LiveFetchTask(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(activity.getString(R.string.live_url)).openConnection();
			connection.setConnectTimeout(10000);
			// The body is decoded with the platform default charset. A non-zero error_code reports
			// failure without building any list.
			JSONObject jObject = new JSONObject(new String(NetworkUtil.readStream(connection.getInputStream())));
			if (jObject.getInt("error_code") != 0) {
				activity.liveLoader.sendEmptyMessage(0);
				return;
			}
			JSONArray jArray = jObject.getJSONArray("result");
			ArrayList<HashMap<String, String>> lives = new ArrayList<HashMap<String, String>>();
			// Every field of a channel (id, title, content, btn_text, obj_url, url, img) is kept
			// as a string.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject item = jArray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (Iterator<String> keys = item.keys(); keys.hasNext();) {
					String key = keys.next();
					// getString turns numeric and other values into text, so every value in the
					// map is a String.
					map.put(key, item.getString(key));
				}
				lives.add(map);
			}
			activity.liveLoader.obtainMessage(1, lives).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			activity.liveLoader.sendEmptyMessage(0);
		} finally {
			if (connection != null) {
				// The disconnect in finally runs after success, after the early error_code return
				// and after exceptions alike.
				connection.disconnect();
			}
		}
	}
}
