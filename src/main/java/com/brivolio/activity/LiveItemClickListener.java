/*
 * Handles taps on the live list. A tapped row maps to liveList entry position - 1. Id 1423 opens
 * WebLiveActivity directly. Any other id shows a dialog with the entry's title and content and a
 * positive button that opens obj_url in the browser. The dialog also has a player chooser and, on
 * API level 14 and up, a play button.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.loltools.R;

import java.util.HashMap;

class LiveItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final LiveActivity activity;

    LiveItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Row positions run one ahead of list indexes: position 1 reads entry 0. Positions past
        // the list end, or a null list, are ignored.
        if ((activity.liveList == null) || ((position - 1) >= activity.liveList.size()))
            return;

        HashMap<String, String> map = activity.liveList.get(position - 1);

        String content = map.get("content");
        String buttonText = map.get("btn_text");
        String buttonUrl = map.get("obj_url");
        String url = map.get("url");
        String title = map.get("title");
        // The id must be numeric text, because parseInt throws otherwise.
        int id = Integer.parseInt(map.get("id"));

        if (id == 1423) {
            activity.startActivity(new Intent(activity, WebLiveActivity.class));

            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            // 提示框
            AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
            builder.setTitle(title).setMessage(content);
            builder.setPositiveButton(buttonText, new LiveDialogPositiveListener(this, buttonUrl));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                builder.setNegativeButton(R.string.play_live, new LivePlayClickListener(this, url, id, title));
            }

            builder.setNeutralButton("选择播放器", new VideoPlayClickListener(this, url));

            builder.show();
        }
    }
}
