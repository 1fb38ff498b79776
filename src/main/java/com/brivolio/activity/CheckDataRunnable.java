/*
 * Background job that fetches current stats for one cared-about player, identified by name and
 * server, and updates that player's careList row. On a 200 response with a non-empty body, it
 * caches the parsed values in a per-player SharedPreferences file, writes display strings into the
 * row's map and posts MarkFreshSuccessRunnable. An empty body or another status posts
 * MarkFreshErrorRunnable, and any exception posts MarkFreshExceptionRunnable. The connection is
 * closed on every path.
 */
package com.brivolio.activity;

import android.content.Context;
import android.util.Log;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

class CheckDataRunnable implements Runnable {
	final ResultActivity activity;
	private String target;
	private String serverName;
	/**
	 * This is the position of this player's row in careList, which the posted runnables use to
	 * clear that row's spinner.
	 */
	int index;

	public CheckDataRunnable(ResultActivity activity, int index, String target,
			String serverName) {
		this.activity = activity;
		this.index = index;
		this.target = target;
		this.serverName = serverName;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			// Both values are URL-encoded as UTF-8 so spaces and non-ASCII characters survive in
			// the query string.
			String encodedTarget = URLEncoder.encode(target, "utf-8");
			String encodedServerName = URLEncoder.encode(serverName, "utf-8");
			String url = this.activity.getString(R.string.check_data)
					+ "&target=" + encodedTarget + "&serverName=" + encodedServerName;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			if (conn.getResponseCode() == 200) {
				byte[] data = NetworkUtil.readBytes(conn.getInputStream());
				// The bytes are decoded with the platform default charset.
				String json = new String(data);
				Log.i("aa", "check_" + this.target + "_" + this.serverName
						+ ";" + json);
				if (null != json && !"".equals(json.trim())) {
					JSONObject jo = new JSONObject(json);
					// The player's data sits under a key equal to the target name. A missing key
					// throws and takes the exception path.
					jo = jo.getJSONObject(this.target);
					int totalScore = jo.optInt("zdl");
					int icon = jo.optInt("icon");
					int level = jo.optInt("level");
					int tier = jo.optInt("tier");
					String tierDesc = jo.optString("tierDesc");
					// Rank is stored one-based for tiers below 6 and as 0 otherwise. For example,
					// tier 3 with rank 0 gives 1, while tier 6 gives 0 whatever rank holds.
					int rank = tier < 6 ? jo.optInt("rank") + 1 : 0;
					// The preferences file name joins target and server, so each player gets a
					// separate cache file.
					this.activity.getSharedPreferences(
							"check_" + this.target + "_" + this.serverName,
							Context.MODE_PRIVATE).edit().putInt("level", level)
							.putInt("icon", icon).putInt("totalScore", totalScore)
							.putInt("tierNum", tier).putInt("rank", rank)
							.putString("tierDesc", tierDesc).commit();
					Map<String, String> map = this.activity.careList.get(this.index);
					map.put("level", level + "");
					// An icon id of 0, which optInt also returns for a missing key, leaves the
					// icon empty, and the adapter then shows the default image.
					map.put("icon", icon == 0 ? "" : this.activity
							.getString(R.string.img_url, icon));
					map.put("totalScore", totalScore + "");
					map.put("res", tierDesc);
					this.activity.handler.post(new MarkFreshSuccessRunnable(this));
				} else {
					Log.i("aa", "check_" + this.target + "_" + this.serverName
							+ "; 错误处理");
					this.activity.handler.post(new MarkFreshErrorRunnable(this));
				}
			} else {
				Log.i("aa", "check_" + this.target + "_" + this.serverName
						+ "; 错误处理");
				this.activity.handler.post(new MarkFreshErrorRunnable(this));
			}
		} catch (Exception e) {
			Log.i("aa", "check_" + this.target + "_" + this.serverName
					+ "; Exception");
			e.printStackTrace();
			this.activity.handler.post(new MarkFreshExceptionRunnable(this));
		} finally {
			if (null != conn) {
				conn.disconnect();
			}
		}
	}
}
