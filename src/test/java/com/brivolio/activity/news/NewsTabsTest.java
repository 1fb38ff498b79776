/*
 * Drives the tabbed news screen under Robolectric against the server that TestSupport starts
 * before each test. It checks the tabs, article rows, paging, failed loads and the intents that
 * taps start. Fragments are found by the pager's fragment tags, and rows are read by asking the
 * list adapter for a fresh view. StandInServer's record of received requests tells how often a
 * page was asked for. Loading finishes off the main thread, so every check after an action waits
 * with TestSupport.waitFor or idleFor until the result has reached the UI.
 */
package com.brivolio.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.activity.LoadActivity;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
	/**
	 * Set by each test and replaced by recreate, so tab() always searches the screen now shown.
	 */
	SampleTabsStyled activity;

	@Before
	public void start() {
		TestSupport.startServer();
	}

	/**
	 * FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<item id>, so
	 * this finds the fragment at position while the pager holds it, and gives null otherwise.
	 */
	private NewsFragment tab(int position) {
		return (NewsFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	private String rowTitle(ListView list, int position) {
		// A fresh row from the adapter works even for rows not laid out. Position 0 is a header
		// row (see the header-tap test), so 1 is the first article and 12 the twelfth.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.list_item_title)).getText().toString();
	}

	@Test
	public void tabsAreRedrawnFromTheServerCategories() {
		// The static titles and ids seed the tabs before the activity is built, so exactly one tab
		// shows until the server's categories arrive.
		SampleTabsStyled.titles = new String[] { "旧分类" };
		SampleTabsStyled.categoryIds = new String[] { "207" };
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		// Child 0 of the indicator is the row of tab views that it rebuilds whenever it is told
		// the pages changed.
		final LinearLayout tabs = (LinearLayout) activity.indicator.getChildAt(0);
		assertEquals(1, tabs.getChildCount());

		// LoadActivity fetches the categories; the news screen already running must redraw to six
		// tabs, 最新 first and 官方 last.
		Robolectric.buildActivity(LoadActivity.class).setup();
		TestSupport.waitFor(() -> tabs.getChildCount() == 6);
		assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("官方", ((TextView) tabs.getChildAt(5)).getText().toString());
	}

	/** Pages asked of the stand-in for category cid so far. */
	private static long asked(String cid, String page) {
		// Each recorded request is read as a map of its parameters; a count rather than a yes or
		// no lets callers compare before and after.
		return StandInServer.received("/getArticleListImprove/").stream()
				.filter(r -> cid.equals(r.get("cid_rel")) && page.equals(r.get("page"))).count();
	}

	/** Lets background work and the main looper run for ms milliseconds. */
	static void idleFor(long ms) throws InterruptedException {
		// Each 20 ms sleep gives other threads time, and each idle runs what they posted; 1000 ms
		// gives about 50 idles.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lays the list out at once in a new height (as the keyboard would), without handling pending messages. */
	static void relayout(View list) {
		// Taking one more pixel off the bottom on each call makes every call a real size change,
		// so a second call lays out again too.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
	}

	@Test
	public void firstTabListsArticlesPagesOnAndOpensThem() {
		ActivityController<SampleTabsStyled> screen = Robolectric.buildActivity(SampleTabsStyled.class).setup();
		activity = screen.get();
		final NewsFragment news = tab(0);
		// The second banner is needed by the banner clicks below.
		TestSupport.waitFor(() -> news.listView.getVisibility() == View.VISIBLE && news.bannerAdapter.getCount() == 2);
		ListView list = news.listView;
		assertEquals(View.GONE, news.loadTipLayout.getVisibility());
		assertEquals("新版本平衡性调整前瞻", rowTitle(list, 1));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("3评", ((TextView) row.findViewById(R.id.list_item_pinglunshu)).getText().toString());

		list.setSelection(list.getCount() - 1);
		relayout(list); // the list lays out at its end and asks for the next page
		// Thread.yield never idles the main looper, so this waits at most 2 s for articles to grow
		// past 10 while the page's main-thread work stays queued.
		for (long end = System.currentTimeMillis() + 2000; news.articles.size() == 10 && System.currentTimeMillis() < end; ) {
			Thread.yield();
		}
		relayout(list); // laid out again before the page reaches the main thread
		TestSupport.waitFor(() -> news.articles.size() == 12);
		assertEquals("服务器维护公告", rowTitle(list, 12));

		// Position 3 is the third article; the intent must carry its id 1003, title and comment
		// count.
		list.performItemClick(null, 3, 3);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1003, open.getIntExtra("id", -1));
		assertEquals("新英雄技能详解", open.getStringExtra("title"));
		assertEquals("6", open.getStringExtra("comment_count"));

		// The banners live in a pager inside the tab that uses the same pager id, so the second
		// banner is found under that tag in the tab's child fragment manager; it links to the same
		// article as row 3.
		BannerFragment banner = (BannerFragment) news.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		banner.imageView.performClick();
		open = shadowOf(activity).getNextStartedActivity();
		assertEquals(1003, open.getIntExtra("id", -1));
		assertEquals("新英雄技能详解", open.getStringExtra("title"));

		activity = screen.recreate().get(); // e.g. after a rotation
		// The old fragments went with the destroyed activity, so the tab is looked up again.
		final NewsFragment again = tab(0);
		// The restored tab asks for page 1 twice (its own start and the pager's), so the banners
		// may come twice; the second one is the same article either way.
		TestSupport.waitFor(() -> again.bannerAdapter.getCount() >= 2);
		banner = (BannerFragment) again.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		banner.imageView.performClick();
		open = shadowOf(activity).getNextStartedActivity();
		assertEquals(1003, open.getIntExtra("id", -1));
		assertEquals("6", open.getStringExtra("comment_count"));
	}

	@Test
	public void aFailedLoadEndsTheSpinner() {
		// Inside this block, every article-list request is answered with TestSupport.SERVER_ERROR.
		TestSupport.withRoute("/getArticleListImprove/", usual -> TestSupport.SERVER_ERROR, () -> {
			activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
			TestSupport.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
			// The failure must hide the loading tip as well as show the toast.
			assertEquals(View.GONE, tab(0).loadTipLayout.getVisibility());
		});
	}

	@Test
	public void pagingAsksAgainAfterAnOfflineScrollAndOnceAtTheEnd() throws InterruptedException {
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		final NewsFragment news = tab(0);
		TestSupport.waitFor(() -> news.articles.size() == 10);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network is how the shadow reports no connection; online is kept so it can
		// be restored.
		shadowOf(cm).setActiveNetworkInfo(null);
		news.listView.setSelection(news.listView.getCount() - 1);
		TestSupport.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, news.listView.getFooterViewsCount());

		shadowOf(cm).setActiveNetworkInfo(online);
		news.listView.setSelection(0);
		TestSupport.waitFor(() -> news.loading);
		news.listView.setSelection(news.listView.getCount() - 1);
		TestSupport.waitFor(() -> news.articles.size() == 12);
		// Pages 1 and 2 of category 207 are in (12 articles), so the next scroll to the end asks
		// for page 3.
		long before = asked("207", "3");
		news.listView.setSelection(news.listView.getCount() - 1);
		TestSupport.waitFor(() -> asked("207", "3") > before && news.listView.getFooterViewsCount() == 0);
		// A further second of idling would catch any repeated ask; exactly one more page 3 request
		// must have been made.
		idleFor(1000);
		assertEquals(before + 1, asked("207", "3"));
	}

	@Test
	public void headerTapOpensNothingAndTabsReloadFromTheFirstPage() {
		activity = Robolectric.buildActivity(SampleTabsStyled.class).setup().get();
		final NewsFragment news = tab(0);
		TestSupport.waitFor(() -> news.articles.size() == 10);
		// Position 0 is the header row, and tapping it starts no activity.
		news.listView.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		news.listView.setSelection(news.listView.getCount() - 1);
		TestSupport.waitFor(() -> news.articles.size() == 12);
		activity.viewPager.setCurrentItem(1);
		final NewsFragment events = tab(1);
		// a category without banners still shows its list
		TestSupport.waitFor(() -> events.listView.getVisibility() == View.VISIBLE);
		assertEquals("周末双倍经验活动", rowTitle(events.listView, 1));
		// The tab left behind has dropped all its articles: 12, then 0, then 10 once it is shown
		// again, so only page 1 is reloaded.
		assertEquals(0, news.articles.size());

		activity.viewPager.setCurrentItem(0);
		TestSupport.waitFor(() -> news.articles.size() == 10);
		assertEquals("新版本平衡性调整前瞻", rowTitle(news.listView, 1));
	}
}
