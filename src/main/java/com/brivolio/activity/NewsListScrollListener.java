/*
 * Loads the next news page when the list stops scrolling with its last row visible.
 */
package com.brivolio.activity;

import android.widget.AbsListView;

/***
 * 新闻列表滚动时监听加载更多
 */
class  NewsListScrollListener implements AbsListView.OnScrollListener{
		
		final NewsListActivity activity;
		
		NewsListScrollListener(NewsListActivity activity) {
			this.activity = activity;
		}

		/**
		 * Left empty on purpose, because only the idle state change triggers loading.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//如果没有正在加载更多，并且滚动在最底部，就向下加载更多一页
			if (!activity.loading&&(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)&&view.getLastVisiblePosition() == view.getCount()-1) {
				// The flag is set before loadNews and cleared in NewsFetchTask's finally. Repeated
				// idle events at the bottom therefore start no second request while one is
				// running.
				activity.loading = true;
				activity.loadNews();
			}
		}
		
	}
