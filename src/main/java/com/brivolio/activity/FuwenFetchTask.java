/*
 * Downloads fuwen JSON for one tag and tier from fuwen_url, writes it to a cache file under the
 * "data" storage path, and posts the outcome to the activity's handler. Only a reply with
 * error_code 0 is cached; a non-zero code just dismisses the dialog, and exceptions post
 * FuwenTimeoutTask.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class FuwenFetchTask implements Runnable {
	final FuwenActivity activity;
	private final String tag;
	private final int tier;

	FuwenFetchTask(FuwenActivity activity, String tag, int tier) {
		this.activity = activity;
		this.tag = tag;
		this.tier = tier;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(this.activity.getString(R.string.fuwen_url)
					+ "?tag=" + this.tag + "&tier=" + this.tier);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				String content = new String(NetworkUtil.readStream(is));
				is.close();
				// already closed, nothing left for the finally block
				is = null;
				JSONObject json = new JSONObject(content);
				// getInt throws when error_code is absent, which lands in the catch and posts
				// FuwenTimeoutTask.
				int code = json.getInt("error_code");
				if (code == 0) {
					String cacheDir = NetworkUtil.getStoragePath(this.activity,
							"data");
					if (!"".equals(cacheDir)) {
						File cache = new File(cacheDir);
						if (!cache.exists()) {
							cache.mkdirs();
						}
						// The cache name joins tag and tier, e.g. tag A at tier 3 gives
						// "fuwen_A_3", so each combination has its own file.
						cache = new File(cache, "fuwen_" + this.tag + "_" + this.tier);
						NetworkUtil.writeFile(cache, content);
						// Reloads only if the list is still empty and the user has not since
						// switched to another tag or tier; otherwise nothing is posted and
						// loadingDialog is left as it is.
						if (this.activity.items.size() == 0 && this.tag.equals(this.activity.type) && this.activity.level == this.tier) {
							this.activity.handler.post(new DismissProgressAndReloadTask(this));
						}
					} else {
						// No storage to cache into: nothing can be shown, so only the dialog is dismissed.
						this.activity.handler.post(new DismissProgressTask(this));
					}
				} else {
					this.activity.handler.post(new DismissProgressTask(this));
				}
			} else {
				// Any other HTTP status is reported like a failed request.
				this.activity.handler.post(new FuwenTimeoutTask(this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.activity.handler.post(new FuwenTimeoutTask(this));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignore) {
				}
			}
		}
	}
}
