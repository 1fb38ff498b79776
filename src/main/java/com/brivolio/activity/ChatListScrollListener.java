/*
 * Scroll listener that drives the chat list's pull-down view. On each scroll it sets whether
 * closing at the top may refresh. When scrolling stops with the first visible row flush at the
 * top, it tells the view that the top was reached.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.AbsListView;

class ChatListScrollListener implements AbsListView.OnScrollListener {

    ChatListScrollListener(ChatActivity activity)
    {
        this.activity=activity;
    }

    private final ChatActivity activity;
    @Override
    public void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (activity.pullDownView != null){
            // Refresh on closing at the top is allowed only when the list holds 10000 or more
            // rows, so a 40-row list keeps it off.
            if(activity.messageListView.getCount()<10000){
                activity.pullDownView.setIsCloseTopAllowRefersh(false);
            }else{
                activity.pullDownView.setIsCloseTopAllowRefersh(true);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动时
        if(scrollState ==SCROLL_STATE_IDLE){
            //判断滚动到顶部
        View listItem = activity.messageListView.getChildAt(activity.messageListView.getFirstVisiblePosition());
            // The top counts as reached only when that child's top edge sits exactly at 0.
            if(listItem!=null&&listItem.getTop()==0){
                activity.pullDownView.onScrolledToTop();
            }
        }
    }

}
