/*
 * Behaves like GoodComponentClickListener for a second set of related-item views: the tapped
 * view's tag holds an item id, and a new GoodDetailActivity slides in from the right.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivolio.android.loltools.R;

/**
 * 相关装备点击事件listener
 */

class GoodUpgradeClickListener implements OnClickListener {
    final GoodDetailActivity activity;

    GoodUpgradeClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param 	v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        // Views without a tag are not links to an item.
        if (v.getTag() == null) {
            return;
        }

        // The tag must be an item id in decimal text, or this throws. Each click opens a new
        // detail screen above this one.
        activity.startActivity(new Intent(activity, GoodDetailActivity.class).putExtra("id",
            Integer.parseInt(v.getTag().toString())));
        // Called after startActivity, so this slide pair replaces the default opening animation.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
