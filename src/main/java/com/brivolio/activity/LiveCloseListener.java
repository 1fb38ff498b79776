/*
 * Finishes the held LiveActivity on click, then plays the left-in, right-out slide as the exit
 * transition.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 关闭直播界面
 * 
 * 
 */
class LiveCloseListener implements android.view.View.OnClickListener {

    final LiveActivity activity;

    LiveCloseListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
