package com.brivolio.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivolio.android.loltools.R;
import com.brivolio.activity.NetworkUtil;
import com.brivolio.util.HackyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List fragment for one news category. A banner pager sits as the list header, then articles are
 * loaded page by page on a background thread and applied through the handler.
 */
public final class NewsFragment
  extends ListFragment
{
  NewsListAdapter adapter;
  BannerPagerAdapter bannerAdapter;
  String categoryId = "207";
  List<Map<String, String>> articles = new ArrayList();
  List<Map<String, String>> banners = new ArrayList();
  View footerView;
  Handler handler = new NewsHandler(this);
  
  private View headerView;
  /**
   * Cleared when a next-page request starts and set again by the handler after a page, so scrolling
   * triggers only one request at a time. After the last or a failed page it stays cleared until
   * the list is scrolled away from its end.
   */
  boolean loading = true;
  View loadTipLayout;
  ListView listView;
  int page = 1;
  /**
   * Must match num in the loader's request URL, since the scroll listener's page arithmetic
   * assumes full pages of this size.
   */
  int pageSize = 10;
  // Maximum summary length in the list; 0 shows the whole summary
  int summaryLength = 23;
  HackyViewPager viewPager;
  
  /**
   * The category is kept in a field, not in arguments, so it survives recreation only through
   * onSaveInstanceState.
   */
  public static NewsFragment newInstance(String categoryId)
  {
    NewsFragment fragment = new NewsFragment();
    fragment.categoryId = categoryId;
    return fragment;
  }
  
  void loadArticles(int page)
  {
    // Only the first page shows the loading tip in place of the list
    if ((this.loadTipLayout != null) && (this.listView != null) && (page < 2))
    {
      this.loadTipLayout.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
    }
    // A network type of 0 is treated as offline and reported as message 4 without making a
    // request.
    if (NetworkUtil.getNetworkType(getActivity()) != 0) {
     new Thread(new ArticleListLoader(this,page)).start();
    } else {
      this.handler.sendEmptyMessage(4);
    }
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    listView = getListView();
    if (getListView().getAdapter() == null)
    {
      getListView().addHeaderView(headerView);
      viewPager.setAdapter(bannerAdapter);
      ((CirclePageIndicator)this.headerView.findViewById(R.id.indicator)).setViewPager(viewPager);
    }
    // The footer is added before setListAdapter and removed right after, so the list wraps the
    // adapter in a form that accepts footers later, while a next page loads.
    listView.addFooterView(footerView);
    footerView.setClickable(false);
    setListAdapter(adapter);
    listView.removeFooterView(footerView);
    listView.setOnScrollListener(new PagingScrollListener(this));
    if (getUserVisibleHint()) {
      loadArticles(this.page);
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    adapter = new NewsListAdapter(this);
    bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
    // This key must match the one written in onSaveInstanceState.
    if ((savedInstanceState != null) && (savedInstanceState.containsKey("TestFragment:Content"))) {
      categoryId = savedInstanceState.getString("TestFragment:Content");
    }
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.simple_circles, null);
    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, null);
    viewPager = ((HackyViewPager)headerView.findViewById(R.id.pager));
    viewPager.setOffscreenPageLimit(0);
    DisplayMetrics metrics = new DisplayMetrics();
    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int width = metrics.widthPixels;
    // A width of 640 px or more shows full summaries, 481 to 639 cuts at 28 characters, and 480 or
    // less cuts at 21.
    if (width >= 640) {
      summaryLength = 0;
    } else if (width > 480) {
      summaryLength = 28;
    } else {
      summaryLength = 21;
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.child_content, container, false);
    loadTipLayout = view.findViewById(R.id.load_tip_layout);
    return view;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    setListAdapter(null);
    viewPager.setAdapter(null);
  }
  
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putString("TestFragment:Content", categoryId);
  }
  
  public void onListItemClick(ListView listView, View view, int position , long id) {
    super.onListItemClick(listView, view, position, id);
    // Position 0 is the banner header, so list position p is article p - 1. A tap on the header or
    // the footer is ignored.
    if (position >= 1 && position - 1 < articles.size()) {
        Intent intent=new Intent(getActivity(),NewsDetailActivity.class);
        // The id must be a decimal integer string or parseInt throws.
        intent.putExtra("id", Integer.parseInt(this.articles.get(position - 1).get("id")));
        intent.putExtra("title", this.articles.get(position - 1).get("title"));
        intent.putExtra("comment_count", this.articles.get(position - 1).get("comment_count"));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }
  
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible requests the stored page once the view exists (else onActivityCreated
    // does). Hiding empties both lists so they are filled again from page 1 on the next visit.
    if (isVisibleToUser) {
      if (getView() != null) {
        loadArticles(this.page);
      }
    } else {
      this.banners.clear();
      this.articles.clear();
      this.page = 1;
      if (this.adapter != null) {
        this.adapter.notifyDataSetChanged();
      }
    }
  }
}
