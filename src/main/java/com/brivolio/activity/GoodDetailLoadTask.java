/*
 * Downloads the detail JSON for activity.id on a background thread and saves it to a file under
 * the directory that NetworkUtil.getDirPath returns for "data". When hasCache is false, it posts a
 * task that shows the result, or on failure a timeout task or a plain dialog dismissal. When
 * hasCache is true, a fetch only refreshes the file and posts nothing to the screen.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 获取装备详情
 */
class GoodDetailLoadTask implements Runnable {
    final GoodDetailActivity activity;

    GoodDetailLoadTask(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // The item id is appended directly to the configured URL string.
            URL url = new URL(activity.getString(
                R.string.good_detail_url) + activity.id);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000); // 超时时间

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                String result = new String(NetworkUtil.readBytes(is));
                is.close();
                is = null;
                if (result == null) {
                    if (!activity.hasCache) {
                        // 关闭进度框
                        activity.handler.post(new GoodDetailDismissTask(this));
                    }
                    return;
                }

                JSONObject json = new JSONObject(result);
                int errorCode = json.getInt("error_code");

                // A nonzero error_code is not saved, so an existing cache file keeps its last good
                // content.
                if (errorCode != 0) {
                    if (!activity.hasCache) {
                        // 关闭进度框
                        activity.handler.post(new GoodDetailDismissTask(this));
                    }
                    return;
                }

                // 保存数据
                String path = NetworkUtil.getDirPath(activity, "data");
                // An empty path is thrown, so the catch reports it like a network error.
                if ("".equals(path)) {
                    throw new Exception("path isn't exists");
                }

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // 创建文件
                File file = new File(dir, "good_detail_" + activity.id);
                NetworkUtil.writeFile(file, result);

                // 显示装备详情
                if (!activity.hasCache) {
                    activity.handler.post(new GoodDetailShowTask(this, result));
                }
            } else if (!activity.hasCache) {
                // Any other HTTP status is reported like a network error.
                activity.handler.post(new GoodDetailTimeoutTask(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.hasCache) {
                // 显示网络错误
                activity.handler.post(new GoodDetailTimeoutTask(this));
            }
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
            // Closes the stream when reading threw before the explicit close.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
