package com.brivolio.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Goods;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Fetches one page of goods for categoryId off the UI thread and reports to the handler: 0 on
 * failure or empty body, 3 when the page holds no items, 5 with the page's items when at least one
 * arrived.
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
            Log.i("aa", "url=" + this.activity.getString(R.string.gongluo_list_url, this.categoryId, this.activity.page, this.activity.pageSize));
            URL url = new URL(this.activity.getString(R.string.goods_list_url, this.categoryId, this.activity.page, this.activity.pageSize));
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
                    String resultJson = ((JSONObject) new JSONTokener(data).nextValue()).getJSONArray("result").toString();
                    Gson gson = new Gson();
                    Type type = new GoodsListTypeToken(this).getType();
                    // The page is handed to the UI thread, which adds it to the goods list.
                    List<Goods> pageGoods = gson.fromJson(resultJson, type);
                    if (pageGoods.size() > 0) {
                        this.activity.handler.obtainMessage(5, pageGoods).sendToTarget();
                    } else {
                        this.activity.handler.sendEmptyMessage(3);
                    }
                }
            } else if (this.activity.categoryId == this.categoryId) {
                // Any other HTTP status is reported like a failed request.
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.i("aa", "Exception ");
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(0);
        } finally {
            // loading is cleared on every path, including the stale-category case that sends no
            // message.
            this.activity.loading = false;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
