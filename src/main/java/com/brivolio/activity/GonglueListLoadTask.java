/*
 * Fetches one page of articles for a category on a background thread and posts the outcome to the
 * list activity's handler. The URL is built from the category, activity.page and
 * activity.pageSize, and entries under result.list become ArticleItem objects sent as message 5.
 * An empty list sends 1, and failures send 0. The user can switch category mid-request, so the
 * task compares its own categoryId with activity.categoryId before posting a page, an end of list
 * or an HTTP status error, and drops stale results. activity.loading stays raised while the task
 * runs.
 */
package com.brivolio.activity;

import android.util.Log;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 获取攻略列表
 */
class GonglueListLoadTask implements Runnable {
    /**
     * Loads the next page of articles of one category. categoryId fills the first slot of the URL
     * and is compared with activity.categoryId.
     */
    final GonglueListActivity activity;
    /**
     * The category this task was created for stays fixed, unlike activity.categoryId, which a tag
     * click can change mid-request.
     */
    private final int categoryId;

    GonglueListLoadTask(GonglueListActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            activity.loading = true;
            Log.i("aa", "url="
                    + activity.getString(R.string.gongluo_list_url, categoryId, activity.page,
                        activity.pageSize));
            URL url = new URL(activity.getString(R.string.gongluo_list_url, categoryId, activity.page,
                activity.pageSize));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000); // 超时时间

            // A category switch during the request discards the response, and a non-200 status for
            // the current category falls to the else-if.
            if (conn.getResponseCode() == 200 && activity.categoryId == categoryId) {
                String result = new String(NetworkUtil.readBytes(conn.getInputStream()));
                if (result == null || "".equals(result)) {
                    activity.menuHandler.sendEmptyMessage(0);
                } else {

                    JSONObject json = new JSONObject(result);

                    // Articles sit under result.list as an object keyed by id, not as an array.
                    json = json.optJSONObject("result");
                    json = json.optJSONObject("list");

                    if (json != null && json.length() > 0) {

                        if (activity.categoryId == categoryId) {

                            // The page is handed to the UI thread, which adds it to the list's items.
                            List<ArticleItem> pageItems = new ArrayList<ArticleItem>();
                            Iterator<?> keys = json.keys();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                                Locale.getDefault());
                            // Rechecking the category for each key stops building a stale page as
                            // soon as the user switches category.
                            while (activity.categoryId == categoryId && keys.hasNext()) {
                                String id = keys.next().toString();

                                int sid = json.getJSONObject(id).getInt("sid");
                                String title = json.getJSONObject(id).getString("title");
                                long changed = json.getJSONObject(id).getLong("changed");

                                if (changed == 0) {
                                    changed = json.getJSONObject(id).getLong("created");
                                }

                                // Timestamps are in seconds, so they are multiplied by 1000; for
                                // example, changed 60 becomes Date(60000 ms) and is then formatted
                                // as yyyy-MM-dd HH:mm.
                                String time = format.format(new Date(changed * 1000));

                                pageItems.add(new ArticleItem(sid, title, time));
                            }

                            // Nothing is posted only when both the existing list and this page are
                            // empty.
                            if (activity.items.size() + pageItems.size() > 0) {
                                activity.menuHandler.obtainMessage(5, pageItems).sendToTarget();
                            }
                        }
                    } else {
                        // An empty page is the end of the list ("没有了").
                        activity.menuHandler.sendEmptyMessage(1);
                    }
                }
            } else if (activity.categoryId == categoryId) {
                // Any other HTTP status is reported like a failed request.
                activity.menuHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.i("aa", "Exception ");
            e.printStackTrace();
            // Any exception, including malformed JSON, is reported as message 0, whatever the
            // current category.
            activity.menuHandler.sendEmptyMessage(0);
        } finally {
            // Clearing loading here lets the scroll listener request another page, whether this
            // fetch succeeded or failed.
            activity.loading = false;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
