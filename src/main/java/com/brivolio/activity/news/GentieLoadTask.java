package com.brivolio.activity.news;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one page on a worker thread and hands its rows to GentieHandler, which appends them to
 * activity.items on the main thread.
 */
class GentieLoadTask implements Runnable {
	private final int page;
	final GentieListActivity activity;

	GentieLoadTask(GentieListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		// For example, id 123 and page 2 give a URL ending in "123&page=2".
		String path = activity.getResources().getString(R.string.news_gentie_url)
				+ activity.getIntent().getIntExtra("id", 0)
				+ "&page=" + this.page;
		String result = HttpUtil2.get(path, activity);
		// "no_network" is a marker string returned by HttpUtil2.get, not server content; null means
		// the request failed.
		if (result == null || result.equals("no_network")) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		try {
			// result就是服务器的返回值
			JSONObject json = new JSONObject(result);
			// 将跟帖插入HashMap
			int errorCode = json.getInt("error_code");
			if(errorCode == 0) {
				JSONObject resultJson = (JSONObject) json.get("result");
				JSONArray list = resultJson.getJSONArray("list");
				int length = list.length();
				if (length > 0) {
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (int i = 0; i < length; i++) {
						Map<String, String> map = new HashMap<String, String>();
						JSONObject comment = (JSONObject) list.get(i);
						map.put("face", comment.getString("face"));
						map.put("nickname", comment.getString("nickname"));
						map.put("time", comment.getString("time"));
						map.put("comment", comment.getString("comment"));
						rows.add(map);
					}
					activity.handler.obtainMessage(1, rows).sendToTarget();
					return;
				}
			}
			// A non-zero error_code or an empty list: no more comments.
			activity.handler.sendEmptyMessage(2);

		} catch (JSONException e) {
			// An unreadable reply counts as a failed request.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}
}
