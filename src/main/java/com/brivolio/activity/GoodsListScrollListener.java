package com.brivolio.activity;

import android.widget.AbsListView;

class GoodsListScrollListener implements AbsListView.OnScrollListener {
    final GoodsListActivity activity;

    GoodsListScrollListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    /**
     * Touch interception by the slide holder is allowed only while the list is idle; any scrolling
     * state disables it.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                this.activity.slideHolder.setAllowInterceptTouch(true);
                return;
            default:
                this.activity.slideHolder.setAllowInterceptTouch(false);
                return;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
