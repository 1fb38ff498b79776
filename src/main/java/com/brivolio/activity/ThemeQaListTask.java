/*
 * Fetches the Q&A under one theme off the UI thread. It reads the stored user id into the
 * activity, signs it together with qaId, and posts it with the current page.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts one page of theme Q&A for qaId: what 0 with the response on error_code 0, 2 on error_code
 * 200, 1 on another error_code, no network or failure.
 */
class ThemeQaListTask implements Runnable {
    final HallActivity activity;
    /**
     * qaId is sent as id and is also part of the signed text.
     */
    private final String qaId;

    ThemeQaListTask(HallActivity activity, String qaId) {
        this.activity = activity;
        this.qaId = qaId;
    }

    public void run() {
        // userId holds the stored userID here; it is sent as "user" and is part of the signed
        // string.
        this.activity.userId = this.activity.prefs.getString("userID", "");
        // result starts empty, so with no stored user id nothing is posted. The JSON parse then
        // throws, and the catch reports 1.
        String result = "";
        // request signature
        String xcode = SignUtil.sign("loldata" + this.activity.userId + this.qaId + "API_SALT_PLACEHOLDER");
        try {
            if (!TextUtils.isEmpty(this.activity.userId)) {
                List<BasicNameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("user", this.activity.userId));
                params.add(new BasicNameValuePair("channel", "3"));
                params.add(new BasicNameValuePair("id", this.qaId));
                params.add(new BasicNameValuePair("xcode", xcode));
                // page is read from the activity when the task runs, so it must be set before the
                // task starts.
                params.add(new BasicNameValuePair("page", String.valueOf(this.activity.page)));
                result = HttpUtil2.post(this.activity.getResources().getString(R.string.get_qalist_theme), params);
            }
            if (result != null && !result.equals("no_network")) {
                JSONObject obj = new JSONObject(result);
                // A response without error_code makes getInt throw, which ends in the catch and
                // reports 1.
                if (obj.getInt("error_code") == 0) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    // The raw response text goes to the handler, which parses it again on the UI
                    // thread.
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
