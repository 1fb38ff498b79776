/*
 * Loads the next page of comments once the list comes to rest with its last row visible.
 */
package com.brivolio.activity;

import android.widget.AbsListView;

class HeroPinglunScrollListener implements AbsListView.OnScrollListener {

    final HeroPinglunActivity activity;

    HeroPinglunScrollListener(HeroPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isLoading blocks repeat requests until it is cleared. For example, coming to rest on the
        // last row with currentPage 1 sets the flag and asks loadComments for page 2.
        if (!HeroPinglunActivity.isLoading && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            && (view.getLastVisiblePosition() == (view.getCount() - 1))) {
            HeroPinglunActivity.isLoading = true;
            HeroPinglunActivity.currentPage += 1;
            activity.loadComments();
        }
    }
}
