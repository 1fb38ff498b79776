/*
 * Fetches the user's category list on a background thread and appends each category to the
 * fragment's categories as an array of id, name and count. It then posts message 1 to the
 * fragment's handler.
 */
package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CategoryLoadTask implements Runnable {
	final HallFragment fragment;

	CategoryLoadTask(HallFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.userId = this.fragment.prefs.getString("userID", "");
		JSONObject json = null;

		String response = "";
		try {
			// With no stored user id, no request is made. The response stays empty, the JSON parse
			// below throws and is caught, and nothing is added.
			if (!TextUtils.isEmpty(this.fragment.userId)) {
				List params = new ArrayList();
				params.add(new BasicNameValuePair("user",
						this.fragment.userId));
				params.add(new BasicNameValuePair("channel", "3"));
				response = HttpUtil2.request(this.fragment.getResources().getString(
						R.string.get_cate_list), params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if ((response == null) || (response.equals("no_network")))
			return;

		try {
			json = new JSONObject(response);

			if (json.getInt("error_code") == 0) {
				JSONArray results = json.getJSONArray("result");

				int count = results.length();
				// Message 1 is sent only when at least one category arrived. An empty result or a
				// nonzero error_code sends nothing.
				if (count > 0) {
					for (int j = 0; j < count; j++) {
						Object[] item = new Object[3];
						JSONObject categoryJson = (JSONObject) results
								.get(j);
						item[0] = categoryJson.optString("id", "");
						item[1] = categoryJson.optString("name", "");
						item[2] = categoryJson.optString("num", "");
						this.fragment.categories.add(item);
					}
					this.fragment.handler.sendEmptyMessage(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
