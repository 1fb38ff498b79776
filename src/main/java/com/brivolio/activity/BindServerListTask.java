/*
 * Fetches the bind screen's configuration on a background thread: an updated duowan_url for the
 * setting preferences and the list of selectable server regions. Region codes and names are
 * written into the activity's parallel arrays, with index i pairing a code and its name, before
 * message 100 tells its handler. Any exception instead posts a timeout toast back through that
 * handler.
 */
package com.brivolio.activity;

import android.content.Context;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results reach the activity only through its handler: message 100 after region arrays are filled.
 */
class BindServerListTask implements Runnable {
	final BindActivity activity;
	BindServerListTask(BindActivity bindActivity) {
		activity=bindActivity;
	}
	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(activity.getString(R.string.get_check_url));
			connection = (HttpURLConnection) url.openConnection();
			// Only the connect wait is capped at 10 s; reading the body uses the default timeout.
			connection.setConnectTimeout(10000);
			// A non-200 code or empty body ends quietly; only thrown exceptions, parse errors
			// included, post the timeout runnable.
			if (connection.getResponseCode() == 200) {
				String result = new String(NetworkUtil.readStream(connection.getInputStream()));
				if (result != null && !"".equals(result.trim())) {
					JSONObject obj = new JSONObject(result);
					if (obj != null && obj.getInt("error_code") == 0) {
						String duowanUrl=obj.getJSONObject("result").getString("action");
						if(duowanUrl!=null && !"".equals(duowanUrl)){
							// An empty action keeps the stored duowan_url.
							activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("duowan_url",duowanUrl).commit();
						}
						JSONArray jsonArray =obj.getJSONObject("result").getJSONArray("server");
						// An empty server list leaves the old region arrays in place.
						if(jsonArray !=null && jsonArray.length()>0){
							// New arrays replace the old ones before filling, so their length
							// always matches the server list.
							activity.regionCodes=new String[jsonArray.length()];
							activity.regionNames=new String[jsonArray.length()];
							for (int i = 0,l=jsonArray.length(); i < l; i++) {
								// obj is reused for each server entry, because the top-level
								// object is no longer needed after this point.
								obj = jsonArray.getJSONObject(i);
								activity.regionCodes[i]=obj.getString("server");
								activity.regionNames[i]=obj.getString("server_name");
							}
							activity.handler.sendEmptyMessage(100);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Posting to the handler moves the toast off this worker thread.
			activity.handler.post(new BindServerListTimeoutRunnable(this));
		} finally {
			if (connection != null) {
				// Runs on every path, including after an exception.
				connection.disconnect();
			}
		}
	}
}
