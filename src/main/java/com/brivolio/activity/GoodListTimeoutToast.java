package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * Posted to the activity handler from the fetch thread; duration 1 is Toast.LENGTH_LONG.
 */
class GoodListTimeoutToast implements Runnable {
    final GoodListFetchTask loader;

    GoodListTimeoutToast(GoodListFetchTask loader) {
        this.loader = loader;
    }

    public void run() {
        Toast.makeText(this.loader.activity, this.loader.activity.getString(R.string.network_timeout), 1).show();
    }
}
