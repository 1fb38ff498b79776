/*
 * Toggles the goods list screen's slide-out menu when its menu button is tapped.
 */
package com.brivolio.activity;

import android.view.View;

class GoodsMenuToggleListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsMenuToggleListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only toggles the slide holder; does nothing while slideHolder is unset.
        if (this.activity.slideHolder != null) {
            this.activity.slideHolder.toggle();
        }
    }
}
