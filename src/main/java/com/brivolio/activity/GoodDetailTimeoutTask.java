/*
 * Runs on the detail activity's handler after a failed fetch: shows the network timeout text as a
 * long toast, then closes the progress dialog if it is still open.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class GoodDetailTimeoutTask implements Runnable {

    final GoodDetailLoadTask task;

    GoodDetailTimeoutTask(GoodDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, task.activity.getString(R.string.network_timeout),
            Toast.LENGTH_LONG).show();

        if (task.activity.progressDialog != null) {
            task.activity.progressDialog.dismiss();
            task.activity.progressDialog = null;
        }
    }

}
