/*
 * Fetches the category list for the article screen on a background thread. It fills
 * activity.categories with one map per entry holding its "id" and "tag" strings, then posts
 * message 4 so the handler builds the menu. A nonzero error_code posts 3; an empty body, a non-200
 * status or any exception posts 0.
 */
package com.brivolio.activity;

import android.util.Log;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取分类列表
 */
class GonglueTagLoadTask implements Runnable {
    final GonglueListActivity activity;

    GonglueTagLoadTask(GonglueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(activity.getString(R.string.gonglue_tag_url));

            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000); // 超时时间
            System.out.println(conn);

            if (conn.getResponseCode() == 200) {

                String result = new String(NetworkUtil.readBytes(conn.getInputStream()));
                if (result == null || "".equals(result)) {
                    activity.menuHandler.sendEmptyMessage(0);
                } else {
                    System.out.println(result);

                    JSONObject json = new JSONObject(result);

                    // getInt throws when error_code is missing, which lands in the catch and posts
                    // 0.
                    int errorCode = json.getInt("error_code");
                    if (errorCode == 0) {
                        JSONArray data = json.getJSONArray("result");
                        // An empty result array leaves categories untouched and posts no message.
                        if (data != null && data.length() > 0) {
                            // A fresh list replaces the previous one instead of being appended to,
                            // so loading again does not duplicate tags.
                            activity.categories = new ArrayList<Map<String, String>>();

                            for (int i = 0; i < data.length(); i++) {

                                // Both values stay strings; the tag click listener parses "id"
                                // with Integer.parseInt.
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", data.getJSONObject(i).getString("id"));
                                map.put("tag", data.getJSONObject(i).getString("tag"));
                                activity.categories.add(map);
                            }

                            if (activity.categories.size() > 0) {
                                activity.menuHandler.sendEmptyMessage(4);
                            }
                        }
                    } else {
                        activity.menuHandler.sendEmptyMessage(3);
                    }
                }
            } else {
                activity.menuHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("aa", "tag Exception");
            activity.menuHandler.sendEmptyMessage(0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
