/*
 * Runs on the detail activity's handler: closes the progress dialog if it is open, then renders
 * the downloaded JSON text through showDetail.
 */
package com.brivolio.activity;

class GoodDetailShowTask implements Runnable {
    private final String content;
    final GoodDetailLoadTask task;

    GoodDetailShowTask(GoodDetailLoadTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        if (task.activity.progressDialog != null) {
            task.activity.progressDialog.dismiss();
            task.activity.progressDialog = null;
        }
        task.activity.showDetail(content);
    }
}
