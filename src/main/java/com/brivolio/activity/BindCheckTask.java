/*
 * Checks on a worker thread whether the activity's username exists on the chosen region's server.
 * If it does, the binding is stored in the "setting" preferences and a result runnable is posted
 * to the activity's handler. Every outcome reaches the UI thread as a runnable posted to that
 * handler: a toast for an empty body, and the timeout runnable for errors.
 */
package com.brivolio.activity;

import android.content.Context;

import com.brivolio.android.loltools.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

class  BindCheckTask implements Runnable{
	
	final BindActivity activity;
	
	BindCheckTask(BindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			// Encoding keeps spaces or non-ASCII characters in the name and region from breaking
			// the query string. The parameters are appended with '&', so check_data is expected to
			// carry its own '?' query part.
			String encodedUsername = URLEncoder.encode(activity.username, "utf-8");
			String encodedRegionCode = URLEncoder.encode(activity.regionCode, "utf-8");
			URL url = new URL(activity.getString(R.string.check_data) + "&target=" + encodedUsername + "&serverName=" + encodedRegionCode);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			// A reply other than 200 is told as a timeout, like an exception.
			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inStream = connection.getInputStream();
				String result = new String(NetworkUtil.readStream(inStream));
				// A body that is empty or only whitespace counts as a failed bind and is shown
				// with a toast, not the timeout message.
				if (result==null||"".equals(result.trim())) {
					activity.handler.post(new BindFailToastRunnable(this));
				} else {
					JSONObject jObject = new JSONObject(result);
					// getJSONObject throws when the reply has no entry keyed by the username. That
					// lands in the catch and is reported as a timeout, and the preferences below
					// are left untouched.
					JSONObject objData = jObject.getJSONObject(activity.username);
					//执行绑定
					activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
					.putBoolean("binded", true).putString("bind_where", activity.regionCode).putString("bind_name", activity.username).
					putBoolean("needrefresh", true).commit();

					activity.handler.post(new BindResultTask(this));
				}
			} else {
				activity.handler.post(new NetworkTimeoutRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(new NetworkTimeoutRunnable(this));
		} finally {
			// Disconnecting in finally releases the connection on every path, including
			// exceptions.
			if (null != connection) {
				connection.disconnect();
			}
		}
	}


}
