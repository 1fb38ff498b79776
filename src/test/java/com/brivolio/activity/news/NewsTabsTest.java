package com.brivolio.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.activity.LoadActivity;
import com.brivolio.android.loltools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
	SampleTabsStyled activity;

	@Before
	public void start() {
		TestSupport.startServer();
	}

	private NewsFragment tab(int position) {
		return (NewsFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	private String rowTitle(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.list_item_title)).getText().toString();
	}

	@Test
	public void tabsAreRedrawnFromTheServerCategories() {
		SampleTabsStyled.titles = new String[] { "旧分类" };
		SampleTabsStyled.categoryIds = new String[] { "207" };
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		final LinearLayout tabs = (LinearLayout) activity.indicator.getChildAt(0);
		assertEquals(1, tabs.getChildCount());

		Robolectric.buildActivity(LoadActivity.class).setup();
		TestSupport.waitFor(() -> tabs.getChildCount() == 6);
		assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("官方", ((TextView) tabs.getChildAt(5)).getText().toString());
	}

	@Test
	public void firstTabListsArticlesPagesOnAndOpensThem() {
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		final NewsFragment news = tab(0);
		TestSupport.waitFor(() -> news.listView.getVisibility() == View.VISIBLE && news.bannerAdapter.getCount() == 2);
		ListView list = news.listView;
		assertEquals(View.GONE, news.loadTipLayout.getVisibility());
		assertEquals("新版本平衡性调整前瞻", rowTitle(list, 1));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("3评", ((TextView) row.findViewById(R.id.list_item_pinglunshu)).getText().toString());

		list.setSelection(list.getCount() - 1);
		TestSupport.waitFor(() -> news.articles.size() == 12);
		assertEquals("服务器维护公告", rowTitle(list, 12));

		list.performItemClick(null, 3, 3);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1003, open.getIntExtra("id", -1));
		assertEquals("新英雄技能详解", open.getStringExtra("title"));
		assertEquals("6", open.getStringExtra("comment_count"));

		BannerFragment banner = (BannerFragment) news.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		banner.imageView.performClick();
		open = shadowOf(activity).getNextStartedActivity();
		assertEquals(1003, open.getIntExtra("id", -1));
		assertEquals("新英雄技能详解", open.getStringExtra("title"));
	}

	@Test
	public void headerTapOpensNothingAndTabsReloadFromTheFirstPage() {
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		final NewsFragment news = tab(0);
		TestSupport.waitFor(() -> news.articles.size() == 10);
		news.listView.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		news.listView.setSelection(news.listView.getCount() - 1);
		TestSupport.waitFor(() -> news.articles.size() == 12);
		activity.viewPager.setCurrentItem(1);
		final NewsFragment events = tab(1);
		// a category without banners still shows its list
		TestSupport.waitFor(() -> events.listView.getVisibility() == View.VISIBLE);
		assertEquals("周末双倍经验活动", rowTitle(events.listView, 1));
		assertEquals(0, news.articles.size());

		activity.viewPager.setCurrentItem(0);
		TestSupport.waitFor(() -> news.articles.size() == 10);
		assertEquals("新版本平衡性调整前瞻", rowTitle(news.listView, 1));
	}
}
