/*
 * Closes the detail activity's progress dialog on the handler thread; clearing the field makes
 * repeated runs do nothing.
 */
package com.brivolio.activity;

class GoodDetailDismissTask implements Runnable {

    final GoodDetailLoadTask task;

    GoodDetailDismissTask(GoodDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.progressDialog != null) {
            task.activity.progressDialog.dismiss();
            task.activity.progressDialog = null;
        }
    }

}
