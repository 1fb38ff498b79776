package com.brivolio.activity.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.util.List;
import java.util.Map;

/**
 * Applies loader results on the thread that created it. Message 1 means articles plus banners, 2
 * articles only (both carry the page's articles), 3 the error_code "200" branch and 4 no network
 * or a failed load.
 */
class NewsHandler
  extends Handler
{
  NewsHandler(NewsFragment fragment) {
      super();
      this.fragment = fragment;
  }
  
  final NewsFragment fragment;
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      break;
    case 4: 
      if (this.fragment.loadTipLayout != null) {
          this.fragment.loadTipLayout.setVisibility(View.GONE);
      }
      Toast.makeText(this.fragment.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
      // loading stays off until the list is scrolled away from its end (PagingScrollListener), so
      // the next scroll to the end asks again.
      if (this.fragment.listView.getFooterViewsCount() != 0) {
          this.fragment.listView.removeFooterView(this.fragment.footerView);
      }
      return;
    case 1: 
      this.fragment.articles.addAll((List<Map<String, String>>) msg.obj);
      this.fragment.adapter.notifyDataSetChanged();
      // The adapter copies banner data when it is built, so a new adapter is needed to show the
      // added banners.
      this.fragment.bannerAdapter = new BannerPagerAdapter(this.fragment.getChildFragmentManager(), this.fragment.banners);
      this.fragment.viewPager.setAdapter(this.fragment.bannerAdapter);
      if ((this.fragment.loadTipLayout != null) && (this.fragment.listView != null))
      {
          this.fragment.loadTipLayout.setVisibility(View.GONE);
          this.fragment.listView.setVisibility(View.VISIBLE);
      }
      // Reopens paging for the next scroll-triggered request.
      this.fragment.loading = true;
      // The footer is attached only while a next page loads, so on a first-page load the count
      // check skips removal.
      if (this.fragment.listView.getFooterViewsCount() != 0) {
          this.fragment.listView.removeFooterView(this.fragment.footerView);
      }
      return;
    case 2: 
      this.fragment.articles.addAll((List<Map<String, String>>) msg.obj);
      this.fragment.adapter.notifyDataSetChanged();
      if ((this.fragment.loadTipLayout != null) && (this.fragment.listView != null))
      {
          this.fragment.loadTipLayout.setVisibility(View.GONE);
          this.fragment.listView.setVisibility(View.VISIBLE);
      }
      this.fragment.loading = true;
      if (this.fragment.listView.getFooterViewsCount() != 0) {
          this.fragment.listView.removeFooterView(this.fragment.footerView);
      }
      return;
    case 3: 
      this.fragment.adapter.notifyDataSetChanged();
      // Paging stays off at the end until the list is scrolled away from it (PagingScrollListener),
      // so the relayout below asks for nothing more.
      this.fragment.loading = false;
      ((TextView)this.fragment.footerView.findViewById(R.id.footer_textView1)).setText("没有了");
      if (this.fragment.listView.getFooterViewsCount() != 0) {
          this.fragment.listView.removeFooterView(this.fragment.footerView);
      }
    }
  }
}
