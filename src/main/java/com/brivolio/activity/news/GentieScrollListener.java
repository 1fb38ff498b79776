package com.brivolio.activity.news;

import android.widget.AbsListView;

class GentieScrollListener implements AbsListView.OnScrollListener {
	final GentieListActivity activity;

	GentieScrollListener(GentieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires whenever the last row is visible, and repeatedly while it stays visible.
		if (activity.listView.getLastVisiblePosition() + 1 == totalItemCount) {
			int currentPage = 1;
			// Rounds up to the number of loaded pages. For example, 40 rows give page 2 and
			// request 3, while 45 rows give page 3 and request 4.
			if(totalItemCount % activity.pageSize == 0) 
				currentPage = totalItemCount / activity.pageSize;
			else
				currentPage = totalItemCount / activity.pageSize  + 1;
			
			System.out.println("当前页为：" + currentPage);
			activity.page = currentPage + 1;
			if (totalItemCount > 0 && activity.page > 1) {
				// Stops repeated onScroll calls from starting duplicate requests.
				if (activity.loading) {
					activity.listView.addFooterView(activity.footerView);
					activity.loading = false;
					activity.loadPage(activity.page);
				}
			}
		} else if (activity.listView.getFooterViewsCount() == 0) {
			// Away from the end with no page loading (no footer): after the last or a failed
			// page, the next scroll to the end asks again.
			activity.loading = true;
		}
	}
}
