/*
 * Background task that fetches an expert's profile for AnswerActivity. It requests the
 * get_expert_url resource string plus the activity's mid and a channel parameter, then copies the
 * result fields into the activity. Finally it posts a ProfileUpdateTask to the activity's handler,
 * so the UI refresh runs on the handler's thread. A null or "no_network" response sends empty
 * message 2 instead.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;

import org.json.JSONObject;

class ExpertInfoLoader implements Runnable {
    final AnswerActivity activity;

    ExpertInfoLoader(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = HttpUtil2.get(this.activity.getResources().getString(R.string.get_expert_url) + this.activity.mid + "&channel=3", this.activity);
        if (result == null || result.equals("no_network")) {
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        JSONObject jnData;
        try {
            jnData = new JSONObject(result);
            // A nonzero error_code leaves the activity fields untouched and posts nothing.
            if (jnData.getInt("error_code") == 0) {
                this.activity.answeredToday = jnData.getJSONObject("result").getString("answered_today");
                this.activity.answeredNum = jnData.getJSONObject("result").getString("answered_num");
                this.activity.description = jnData.getJSONObject("result").getString("description");
                this.activity.level = jnData.getJSONObject("result").getString("level");
                this.activity.nickName = jnData.getJSONObject("result").getString("nick_name");
                this.activity.imageUrl = jnData.getJSONObject("result").getString("img");
                this.activity.rank = jnData.getJSONObject("result").getString("rank");
                this.activity.onlineStatus = jnData.getJSONObject("result").getString("private_chat_status");
                this.activity.handler.post(new ProfileUpdateTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
