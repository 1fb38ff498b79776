/*
 * Watches the expert chat list's scrolling and tells its pull-down view when the list comes to
 * rest with its first visible row at the top edge.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Expert chat's twin of ChatListScrollListener: reports an idle list resting at the top.
 */
class ChatScrollListener implements AbsListView.OnScrollListener {

	ChatScrollListener(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.pullDownView != null) {
			// Top refresh is allowed only when the list holds at least 10000 rows.
			activity.pullDownView.setIsCloseTopAllowRefersh(activity.listView.getCount() >= 10000);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			View listItem = activity.listView.getChildAt(activity.listView.getFirstVisiblePosition());
			// A missing child or a nonzero top means the list is not resting at its top edge.
			if (listItem != null && listItem.getTop() == 0) {
				activity.pullDownView.onScrolledToTop();
			}
		}
	}

	final ExpertChatActivity activity;
}
