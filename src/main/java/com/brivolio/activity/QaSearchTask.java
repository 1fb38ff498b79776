/*
 * Runs a keyword search over Q&A off the UI thread with a signed GET and reports to the handler.
 * It sends what 0 with the response when error_code is 0, 2 when it is 200, and 1 for any other
 * code, a null or no_network result, or any exception.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

class QaSearchTask implements Runnable {
    final HallActivity activity;

    QaSearchTask(HallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // The keyword is encoded as UTF-8 before it is appended to the query, so spaces and
            // non-ASCII text reach the server as query text.
            String keyword = URLEncoder.encode(this.activity.searchInput.getText().toString(), "UTF-8");
            String result = "";
            this.activity.userId = this.activity.prefs.getString("userID", "");
            // request signature
            String xcode = SignUtil.sign("loldata" + this.activity.userId + "API_SALT_PLACEHOLDER");
            if (!TextUtils.isEmpty(this.activity.userId)) {
                // The query uses a fixed page size of 20 and the activity's current page. With no
                // stored user id no request is made, and the empty result then fails JSON parsing
                // and is reported as 1.
                result = HttpUtil2.get(this.activity.getResources().getString(R.string.get_qa_search) + this.activity.userId + "&xcode=" + xcode + "&channel=3" + "&page_size=20&keyword=" + keyword + "&page=" + this.activity.page, this.activity);
            }
            if (result != null && !result.equals("no_network")) {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("error_code") == 0) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = result;
                    this.activity.handler.sendMessage(msg);
                } else if (obj.getInt("error_code") == 200) {
                    this.activity.handler.sendEmptyMessage(2);
                } else {
                    this.activity.handler.sendEmptyMessage(1);
                }
            } else {
                this.activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}
