/*
 * Checks a player by queryName and areaName over HTTP, saves the result in preferences and posts
 * one outcome Runnable to activity.handler. In bind mode (isInfoQuery) it stores the bound name
 * and area; otherwise it appends the pair to a comma-separated care list and writes the player's
 * stats to a preferences file of its own. An empty body posts CheckFailTask; a non-200 reply or
 * any exception posts CheckTimeoutTask.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivolio.android.loltools.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

class CheckBindTask implements Runnable {
	final GetResultActivity activity;

	CheckBindTask(GetResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			String encodeName = URLEncoder.encode(this.activity.queryName, "utf-8");
			String encodeWhere = URLEncoder.encode(this.activity.areaName, "utf-8");
			URL url = new URL(this.activity.getString(R.string.check_data)
					+ "&target=" + encodeName + "&serverName="
					+ encodeWhere);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				String content = new String(NetworkUtil.readStream(is));
				if (content != null && !"".equals(content.trim())) {
					JSONObject oJson = new JSONObject(content);
					// A reply without a key for queryName throws a JSONException, which the catch
					// turns into CheckTimeoutTask rather than CheckFailTask.
					JSONObject data = oJson.getJSONObject(this.activity.queryName);
					int score = data.optInt("zdl");
					int icon = data.optInt("icon");
					int level = data.optInt("level");
					int tier = data.optInt("tier");
					String tierDesc = data.optString("tierDesc");
					int rank = 0;
					// Below tier 6 the rank becomes one-based, e.g. rank 0 at tier 3 is stored as
					// 1; tier 6 or higher stores 0.
					if (tier < 6) {
						rank = data.optInt("rank") + 1;
					} else {
						rank = 0;
					}
					if(this.activity.isInfoQuery) {
						SharedPreferences preference = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
						preference.edit().putBoolean("binded", true).putString("bind_where",this.activity.areaName)
								.putString("bind_name", this.activity.queryName)
								.commit();
						
					}else {
						SharedPreferences preferences = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
						String oldCare = preferences.getString("care_list", "");
						String currCare = "check_"+this.activity.queryName+"_"+this.activity.areaName;
						String careList="";
						// Entries are "check_<name>_<area>" joined by commas, e.g. "check_A_X"
						// plus name B in area Y gives "check_A_X,check_B_Y"; no existing entry is
						// looked for, so the same pair can be appended twice.
						if("".equals(oldCare)) {
							careList = currCare;
						}else {
							careList = oldCare+","+currCare;
						}
						preferences.edit().putString("care_list", careList).commit();
						// currCare doubles as the name of the per-player preferences file, so each
						// care-list entry names its own stats file.
						preferences = this.activity.getSharedPreferences(currCare, Context.MODE_PRIVATE);
						preferences.edit().putString("where", this.activity.areaName).putString("name", this.activity.queryName)
								.putString("whereName", this.activity.areaNameEn).putInt("level", level).putInt("icon",icon)
								.putString("tierDesc", tierDesc).putInt("totalScore", score).putInt("tierNum", tier).putInt("rank", rank)
								.commit();
						ResultActivity.addingCare = true;
					}
					this.activity.handler
							.post(new BindSuccessTask(this));
				} else {
					this.activity.handler
							.post(new CheckFailTask(this));
				}
			} else {
				this.activity.handler.post(new CheckTimeoutTask(this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.activity.handler.post(new CheckTimeoutTask(this));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
