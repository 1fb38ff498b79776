package com.brivolio.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滚动listener
 */
class GonglueListScrollListener implements OnScrollListener {
    final GonglueListActivity activity;

    GonglueListScrollListener(GonglueListActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when the list or grid has been scrolled. This will be
     * called after the scroll has completed
     *
     * @param view The view whose scroll state is being reported
     * @param firstVisibleItem the index of the first visible cell (ignore if
     *        visibleItemCount == 0)
     * @param visibleItemCount the number of visible cells
     * @param totalItemCount the number of items in the list adaptor
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {}

    /**
     * Callback method to be invoked while the list view or grid view is being scrolled. If the
     * view is being scrolled, this method will be called before the next frame of the scroll is
     * rendered. In particular, it will be called before any calls to
     * {@link Adapter#getView(int, View, ViewGroup)}.
     *
     * @param view The view whose scroll state is being reported
     * @param scrollState The current scroll state. One of
     *        {@link #SCROLL_STATE_TOUCH_SCROLL} or {@link #SCROLL_STATE_IDLE}.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page loads only when scrolling stops with the last row visible and no load is
        // running.
        if (!activity.loading && scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
            view.getLastVisiblePosition() == view.getCount() - 1) {

            // loading is set here, before loadPage, so another idle event cannot start a second
            // request before the task sets it.
            activity.loading = true;
            activity.loadPage(activity.categoryId);
        }

        // The slide menu may intercept touches only while the list is idle, so a list scroll is
        // not taken as a menu swipe.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            activity.slideHolder.setAllowInterceptTouch(true);
        } else {
            activity.slideHolder.setAllowInterceptTouch(false);
        }
    }

}
