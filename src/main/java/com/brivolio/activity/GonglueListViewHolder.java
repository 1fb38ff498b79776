/*
 * Caches a list row's title and time views in the row's tag, so getView skips findViewById.
 */
package com.brivolio.activity;

import android.widget.TextView;

/**
 * 视图缓存
 */
class GonglueListViewHolder {
    TextView titleView;
    TextView timeView;
    final GonglueListActivity activity;

    GonglueListViewHolder(GonglueListActivity activity) {
        this.activity = activity;
    }
}
