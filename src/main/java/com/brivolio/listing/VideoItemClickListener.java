/*
 * Starts PlayActivity for a tapped video row. It looks up the Shipin at the clicked position in
 * the owning VideoListHandler's videos list and passes its name, its video_addr under
 * "intent_string" and its id as extras. It then applies the slide_in_right and slide_out_left
 * animations. The handler's context must be an Activity for the casts.
 */
package com.brivolio.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.activity.PlayActivity;
import com.brivolio.android.loltools.R;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoListHandler handler;

    VideoItemClickListener(VideoListHandler handler) {
        this.handler = handler;
    }

    /**
     * 
     * @param parent
     *            AdapterView 发生点击事件的ListView
     * @param view
     *            View 发生点击事件的Item
     * @param position
     *            int 点击项的索引
     * @param id
     *            long 点击项的行号
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        Intent intent = new Intent().putExtra("name", handler.videos.get(position).getName())
        		.putExtra("intent_string", handler.videos.get(position).getVideo_addr())
        		.putExtra("id", handler.videos.get(position).getId());
        intent.setClass((Activity)handler.context, PlayActivity.class);
        ((Activity)handler.context).startActivity(intent);
        ((Activity) handler.context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
