/*
 * Reports the outcome of a comment post. For a what == 1 message whose "init" string parses as
 * JSON, it shows one long toast when error_code is "0" and a different one for any other value,
 * including a missing code. A response that is absent or does not parse shows nothing.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CommentPostResultHandler extends Handler {
    Context context;

    public CommentPostResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String result = msg.getData().getString("init");
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString turns a numeric 0 into "0" as well, so either form counts as
                    // success; a missing key gives "" and takes the other branch.
                    if (jsonObject.optString("error_code").equals("0")) {
                        Toast.makeText(context, "评论提交成功！", Toast.LENGTH_LONG).show();
                    } else {
                        /** 弹出错误提示框 */
                    	 Toast.makeText(context, "评论提交失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                }
            }
        }
    }
}
