package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivolio.util.HttpUtil2;

/**
 * Fetches one page of comments over the network, so it must run off the UI thread; results go to
 * the activity's handler.
 */
class CommentLoadTask implements Runnable {

    private final int page;

    CommentLoadTask(ChatCommentActivity activity, int page)
    {
        this.activity=activity;
        this.page = page;
    }

    private final ChatCommentActivity activity;

    @Override
    public void run() {
        String url=activity.getResources().getString(R.string.get_comment_url)+activity.getIntent().getStringExtra("qid")+"&page="+page+"&c=11&channel=3&num=10";
        String json=HttpUtil2.get(url, activity);
        // A null body and the "no_network" marker are both reported as code 3.
        if (json==null||json.equals("no_network")) {
            activity.handler.sendEmptyMessage(3);
            return;
        }
        // A missing key or malformed JSON only prints the trace, and no message is sent.
        try {
            JSONObject jsonObject=new JSONObject(json);
            if (jsonObject.getInt("error_code")==0) {
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                // The page goes to the handler, which adds it to the list on the UI thread. An
                // empty page leaves hasMore false, so no further page is requested.
                List<Map<String, String>> pageComments=new ArrayList<Map<String, String>>();
                if (jsonArray.length()>0) {
                    for (int i=0;i<jsonArray.length();i++) {
                        Map<String, String> map=new HashMap<String, String>();
                        JSONObject object=(JSONObject) jsonArray.get(i);
                        map.put("nickname", object.getString("uname"));
                        map.put("con", object.getString("con"));
                        map.put("time", object.getString("time"));
                        pageComments.add(map);
                    }
                }
                activity.handler.obtainMessage(1, pageComments).sendToTarget();
            }else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
