/*
 * Closes the goods list screen when its back button is tapped, sliding it out to the right.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class GoodsListBackListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListBackListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The transition override must follow finish() to animate this exit with the
        // slide-out-right pair.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
