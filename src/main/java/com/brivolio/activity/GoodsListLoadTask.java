package com.brivolio.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.brivolio.android.loltools.R;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Fetches one page of goods for categoryId off the UI thread and reports to the handler: 0 on
 * failure or empty body, 5 when at least one item arrived.
 */
class GoodsListLoadTask implements Runnable {
    final GoodsListActivity activity;
    private final int categoryId;

    GoodsListLoadTask(GoodsListActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    public void run() {
        HttpURLConnection connection = null;
        try {
            this.activity.loading = true;
            Log.i("aa", "url=" + this.activity.getString(R.string.gongluo_list_url, Integer.valueOf(this.categoryId), Integer.valueOf(this.activity.page), Integer.valueOf(this.activity.pageSize)));
            URL url = new URL(this.activity.getString(R.string.goods_list_url, Integer.valueOf(this.categoryId), Integer.valueOf(this.activity.page), Integer.valueOf(this.activity.pageSize)));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            // ignore the response if another category was selected meanwhile
            if (connection.getResponseCode() == 200 && this.activity.categoryId == this.categoryId) {
                String data = new String(NetworkUtil.readStream(connection.getInputStream()));
                if (data == null || "".equals(data)) {
                    this.activity.handler.sendEmptyMessage(0);
                } else {
                    // The body must be a JSON object holding a "result" array; anything else
                    // throws and reports 0.
                    String obj = ((JSONObject) new JSONTokener(data).nextValue()).getJSONArray("result").toString();
                    Gson gson = new Gson();
                    Type type = new GoodsListTypeToken(this).getType();
                    // Replaces the whole goods list with this page's items.
                    this.activity.goods = (List) gson.fromJson(obj, type);
                    // An empty result array sends no message, so the screen is left unchanged.
                    if (this.activity.goods.size() > 0) {
                        this.activity.handler.sendEmptyMessage(5);
                    }
                }
            }
        } catch (Exception e) {
            Log.i("aa", "Exception ");
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(0);
        } finally {
            // loading is cleared on every path, including the stale-category and non-200 cases
            // that send no message.
            this.activity.loading = false;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
