/*
 * Asks for the next page when the list is scrolled to its last row, and works out the page number
 * from the row count.
 */
package com.brivolio.activity.news;

import android.widget.AbsListView;

class PagingScrollListener
  implements AbsListView.OnScrollListener
{
  PagingScrollListener(NewsFragment fragment) {
      this.fragment = fragment;
  }
  
  final NewsFragment fragment;
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (this.fragment.listView.getLastVisiblePosition() + 1 == totalItemCount)
    {
     // totalItemCount includes the banner header, hence the minus 1. With 10 articles, 11 rows
     // give remainder 0 and current page 1, so page 2 is requested. With 15 articles, remainder 5
     // gives page 2, so page 3 is requested.
     int remainder = (totalItemCount - 1) % this.fragment.pageSize;
      int currentPage;
      if (remainder == 0) {
          currentPage = (totalItemCount - 1) / this.fragment.pageSize;
      } else {
          currentPage = (totalItemCount - 1) / this.fragment.pageSize + 1;
      }
      System.out.println("当前页为：" + currentPage);
      this.fragment.page = (1 + currentPage);
      // The footer is added and loading is cleared before the request, so later scroll events
      // cannot start a second one.
      if ((totalItemCount > 0) && (this.fragment.page > 1) && (this.fragment.loading))
      {
          this.fragment.listView.addFooterView(this.fragment.footerView);
          this.fragment.footerView.setClickable(false);
          this.fragment.loading = false;
          this.fragment.loadArticles(this.fragment.page);
      }
    }
    else if (this.fragment.listView.getFooterViewsCount() == 0)
    {
      // Away from the end with no page loading (no footer): after the last or a failed page, the
      // next scroll to the end asks again.
      this.fragment.loading = true;
    }
  }
  
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
