/*
 * Shows the network timeout text as a long toast on the handler's thread, using the fetch task's
 * activity as the context.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * Posted to the activity handler from the fetch thread.
 */
class GoodListTimeoutToast implements Runnable {
    final GoodListFetchTask loader;

    GoodListTimeoutToast(GoodListFetchTask loader) {
        this.loader = loader;
    }

    public void run() {
        Toast.makeText(this.loader.activity, this.loader.activity.getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
    }
}
