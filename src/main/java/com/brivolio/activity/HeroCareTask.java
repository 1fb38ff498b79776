/*
 * Background job that adds the player shown on the web screen to the care list. It requests the
 * player's data with the name and server URL-encoded, then reads the entry keyed by the player
 * name. It appends a check_<name>_<server> key to the comma-separated care_list setting and saves
 * the player's fields in a preferences file with that same name. Results reach the UI thread by
 * posting CareSuccessCallback, CareFailCallback or NetworkTimeoutToast to the activity's handler.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

class HeroCareTask implements Runnable {

	HeroCareTask(CommonWebViewActivity activity)
	{
		this.activity=activity;
	}
	final CommonWebViewActivity activity;
	@Override
	public void run() {
		HttpURLConnection conn = null;
		Log.i("aa", "url="+activity.getString(R.string.check_data)+"&target="+activity.targetName+"&serverName="+activity.serverName);
		try {
			String target=URLEncoder.encode(activity.targetName, "utf-8");
			String serverName=URLEncoder.encode(activity.serverName, "utf-8");
			String url = activity.getString(R.string.check_data)+"&target="+target+"&serverName="+serverName;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			// Only a 200 response is read; any other is told as a network timeout.
			if (conn.getResponseCode() == 200) {
				String jsonStr = new String(NetworkUtil.readStream(conn.getInputStream()));
				Log.i("aa", "result="+jsonStr);
				// An empty body counts as a failed care, not a timeout.
				if (jsonStr==null||"".equals(jsonStr.trim())) {
					Log.i("aa", "222");
					activity.handler.post(new CareFailCallback(this));
					return;
				}
				Log.i("aa", "1111");
				// A reply with no key equal to targetName makes getJSONObject throw, which ends in
				// the timeout toast.
				JSONObject dataJson = new JSONObject(jsonStr);
				// 下面填充数据
				dataJson = dataJson.getJSONObject(activity.targetName);
				int zdl = dataJson.optInt("zdl");// 战斗力
				int icon = dataJson.optInt("icon");
				int level = dataJson.optInt("level");
				int tier=dataJson.optInt("tier");// 段位id
				String tierDesc=dataJson.optString("tierDesc");// 段位名
				// rank is stored one-based, and only for tier ids below 6; other tiers keep 0. For
				// example, tier 3 with rank 0 stores 1.
				int rank=0;
				if (tier<6) {
					rank=dataJson.optInt("rank")+1;
				}
				SharedPreferences settingSP = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
				String careList = settingSP.getString("care_list", "");
				String newCareName = "check_" + activity.targetName+"_"+activity.serverName;
				// The first entry has no leading comma. Caring for the same player twice appends a
				// duplicate key.
				if ("".equals(careList)) {
					careList = newCareName;
				}else {
					careList += "," + newCareName;
				}
				settingSP.edit().putString("care_list", careList).commit();
				// Each cared player gets its own preferences file, named by its care key.
				SharedPreferences saveSP = activity.getSharedPreferences(newCareName, Context.MODE_PRIVATE);
				saveSP.edit() .putString("where", activity.serverName) .putString("name", activity.targetName) .putString("whereName", activity.mapZoneName(activity.serverName)) .putInt("level", level)
				.putString("tierDesc",tierDesc).putInt("icon",icon)
				.putInt("totalScore", zdl).putInt("tierNum", tier).putInt("rank", rank) .commit();
				//加关注成功
				ResultActivity.addingCare=true;
				// Posted so the toast and the button change run on the UI thread.
				activity.handler.post(new CareSuccessCallback(this));
				return;
				
			}
			activity.handler.post(new NetworkTimeoutToast(this));
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("aa", "3333");
			activity.handler.post(new NetworkTimeoutToast(this));

		}finally {
			// The connection is released on every path, including the early returns.
			if (conn!=null) {
				conn.disconnect();
			}
		}
		
	}



}
