package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads the item list for activity.id, caches it as good_<id> under the "data" dir, and shows
 * it only when no cache was shown, once the page is loaded.
 */
class GoodListFetchTask implements Runnable {
	final GoodListActivity activity;

	GoodListFetchTask(GoodListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpURLConnection connection = null;
		InputStream is = null;
		try {
			URL url = new URL(activity.getString(R.string.good_list_url)
					+ activity.id);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			// A non-200 response or a nonzero error_code ends quietly; only exceptions show the
			// timeout toast, and only when no cache exists.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = connection.getInputStream();
				String data = new String(NetworkUtil.readStream(is));
				is.close();
				is = null;
				if (new JSONObject(data).getInt("error_code") == 0) {
					// cache the response, then show it (or park it until the page is ready) if nothing
					// was cached
					String dir = NetworkUtil.getDir(activity, "data");
					// When getDir gives an empty path, nothing is cached or shown.
					if (!"".equals(dir)) {
						File file = new File(dir);
						if (!file.exists())
							file.mkdirs();
						file = new File(file, "good_" + activity.id);
						NetworkUtil.writeFile(file, data);
						if (!activity.hasCache)
							activity.handler.postDelayed(
									new ShowJsRunnable(this, data), 100);
					}
					return;
				}
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			if (!activity.hasCache)
				activity.handler.post(new GoodListTimeoutToast(this));
			return;
		} finally {
			if (connection != null)
				connection.disconnect();
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}

	}
}
