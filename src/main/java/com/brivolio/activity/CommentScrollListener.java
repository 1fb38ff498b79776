/*
 * Endless-scroll loader for the comment list. When the last row is visible, it works out the next
 * page from the row count. If another page may follow, it shows the loading footer and requests
 * that page.
 */
package com.brivolio.activity;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {

    CommentScrollListener(ChatCommentActivity activity)
    {
        this.activity=activity;
    }

    private final ChatCommentActivity activity;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last visible index plus one equals the total only when the final row is on screen.
        if (activity.listView.getLastVisiblePosition()+1==totalItemCount) {
            // Ceiling of totalItemCount / pageSize: with pageSize 10, 25 items give page 3 and a request for
            // page 4. pageSize must be non-zero.
            int currentPageIndex=totalItemCount%activity.pageSize==0?totalItemCount/activity.pageSize:totalItemCount/activity.pageSize+1;
            System.out.println("当前页为："+currentPageIndex);
            activity.pageIndex=currentPageIndex+1;
            // Requires a non-empty list, a next page above 1 and hasMore. Clearing hasMore before
            // loading stops repeated scroll callbacks from requesting the same page until the
            // handler sets it again.
            if (totalItemCount>0&&activity.pageIndex>1&&activity.hasMore) {
                //为ListView添加底部view
                activity.listView.addFooterView(activity.footerView);
                activity.hasMore = false;
                activity.loadComments(activity.pageIndex);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
