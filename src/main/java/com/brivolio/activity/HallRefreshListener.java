package com.brivolio.activity;

import android.text.TextUtils;
import android.widget.ListView;

class HallRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final HallActivity activity;
    private final String keyword;

    HallRefreshListener(HallActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * Each pull advances page by one, then loads that page for the current mode.
     */
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Takes the likes branch whenever type is a substring of "like", such as "like" itself.
        if ("like".contains(this.activity.type)) {
            this.activity.page = this.activity.page + 1;
            this.activity.loadLikes(this.keyword);
        } else if (TextUtils.isEmpty(this.keyword)) {
            this.activity.page = this.activity.page + 1;
            this.activity.loadDefault();
        } else {
            this.activity.page = this.activity.page + 1;
            this.activity.pullList.setFocusable(false);
            this.activity.loadSearch(3, this.keyword);
        }
    }
}
