/*
 * Pull-to-refresh handler for ExpertChatActivity that advances pageIndex and calls syncHistory,
 * but only if more than 1500 ms have passed since the last accepted refresh; for example, a pull
 * 1200 ms after one is ignored.
 */
package com.brivolio.activity;

import java.util.Date;

import com.brivolio.util.PullRefreshListener;

class ChatTickListener implements PullRefreshListener {
    final ExpertChatActivity activity;

    ChatTickListener(ExpertChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (new Date().getTime() - this.activity.lastAccessTime > 1500) {
            this.activity.pageIndex = Integer.valueOf(this.activity.pageIndex.intValue() + 1);
            this.activity.syncHistory();
            this.activity.lastAccessTime = new Date().getTime();
        }
    }
}
