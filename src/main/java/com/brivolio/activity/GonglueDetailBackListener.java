package com.brivolio.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivolio.android.loltools.R;

/**
 * 返回按钮事件listener
 */
class GonglueDetailBackListener implements OnClickListener {
    final GonglueDetailActivity activity;

    GonglueDetailBackListener(GonglueDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param 	v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish() so the closing screen slides out to the right instead of
        // using the default exit animation.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
