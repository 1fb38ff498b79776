/*
 * Downloads skill data from the skill_url resource and stores the reply in a skill_data cache
 * file. It then posts runnables to the activity's handler, which close the loading dialog and
 * either load from that cache or show a timeout notice.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class SkillDataLoader implements Runnable {

	final CopyOfSkillActivity activity;

	SkillDataLoader(CopyOfSkillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		try {
			final URL url = new URL(activity.getString(R.string.skill_url));
			conn = (HttpURLConnection) url.openConnection();
			// If no connection is made within 5000 ms an exception is thrown, and control goes to
			// the catch below.
			conn.setConnectTimeout(5000);
			int rspCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == rspCode) {
				inputStream = conn.getInputStream();
				final String json = new String(NetworkUtil
						.readAll(inputStream));
				inputStream.close();
				final JSONObject jsonObj = new JSONObject(json);
				// An error_code of 0 marks a usable reply, and only then is the body cached.
				if (jsonObj.getInt("error_code") == 0) {
					final String cachePath = NetworkUtil.getPath(activity, "data");
					// An empty path means there is no cache location, so nothing is written or
					// posted.
					if (!"".equals(cachePath)) {
						final File cacheDir = new File(cachePath);
						if (!cacheDir.exists()) {
							cacheDir.mkdirs();
						}
						final File cache = new File(cacheDir, "skill_data");
						NetworkUtil.writeFile(cache, json);
						// dataLoaded guards the UI: once the activity already shows data, a
						// download only refreshes the cache file.
						if (!activity.dataLoaded) {
							activity.handler.post(new DismissAndLoadRunnable(this));
						}
					}
				} else {
					if (!activity.dataLoaded) {
						activity.handler.post(new DismissDialogRunnable(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, from a timeout to unreadable JSON, shows the timeout toast unless data
			// is already loaded.
			if (!activity.dataLoaded) {
				activity.handler.post(new TimeoutToastRunnable(this));
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
}
