/*
 * Loads the next page when the pull list is refreshed. It picks the loader from the activity's
 * type and from the listId given at construction.
 */
package com.brivolio.activity;

import android.text.TextUtils;
import android.widget.ListView;

class HallRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final HallActivity activity;
    private final String listId;

    HallRefreshListener(HallActivity activity, String listId) {
        this.activity = activity;
        this.listId = listId;
    }

    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Every branch increments page before calling its loader, so the loader reads the next
        // page number; for example, page 1 becomes 2.
        if ("like".contains(this.activity.type)) {
            this.activity.page = this.activity.page + 1;
            this.activity.loadLikes(this.listId);
        } else if (TextUtils.isEmpty(this.listId)) {
            this.activity.page = this.activity.page + 1;
            this.activity.loadDefault();
        } else {
            this.activity.page = this.activity.page + 1;
            this.activity.pullList.setFocusable(false);
            this.activity.loadSearch(3, this.listId);
        }
    }
}
