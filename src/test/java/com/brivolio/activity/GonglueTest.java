/*
 * Exercises the guide screens: the category menu, the paged guide list with its footer, and the
 * detail page that a row opens. Paging is driven by scrollToEnd, which moves the list to its last
 * row and then reports the idle scroll state that makes the screen ask for the next page. Requests
 * are checked through the server's record of received parameters. A second test makes the list
 * route fail and expects the loading tip to end with a timeout toast.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GonglueTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	static String text(ListView list, int position, int id) {
		// A fresh row view is built from the adapter, so rows that are not laid out on screen can
		// still be read.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	static void scrollToEnd(ListView list) {
		int last = list.getAdapter().getCount() - 1;
		list.setSelection(last);
		TestSupport.waitFor(() -> list.getLastVisiblePosition() == last);
		// The screen loads more when scrolling stops at the end, so the list's registered listener
		// is fetched by reflection and told the scroll is idle.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void categoriesPagedGuidesAndAGuidePage() {
		GonglueListActivity activity = Robolectric.buildActivity(GonglueListActivity.class).setup().get();
		ListView menu = (ListView) activity.findViewById(R.id.menu_below);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// The first page gives 20 guides, and the footer row brings the adapter count to 21.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21); // 20 + footer
		assertEquals(3, menu.getAdapter().getCount());
		assertEquals("英雄攻略", text(menu, 1, R.id.text));
		assertEquals(View.GONE, activity.findViewById(R.id.load_tip_layout).getVisibility());
		assertEquals("补刀入门", text(list, 0, R.id.title));
		// The expected time is formatted in the default locale and time zone, the same way the row
		// formats it.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1400000000000L)),
				text(list, 0, R.id.time));

		scrollToEnd(list);
		// The second page adds one guide, making 21 guides plus the footer.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 22);
		assertEquals("新手常见误区", text(list, 20, R.id.title));
		scrollToEnd(list);
		// A third request returns nothing, and the footer changes to its no-more text.
		TestSupport.waitFor(() -> "没有了".equals(activity.footerView.getText().toString()));
		// The value read here is the page parameter of the last list request for tag 1, which must
		// be 3.
		assertEquals("3", StandInServer.received("/getSubjectList/").stream().filter(r -> "1".equals(r.get("tag")))
				.reduce((a, b) -> b).get().get("page"));

		// Switching category replaces the rows and resets the footer to its load-more text.
		menu.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("阿狸进阶攻略", text(list, 0, R.id.title));
		assertEquals("加载更多...", activity.footerView.getText().toString());

		// Clicking row 1 opens the detail screen, which loads the guide URL for that row's sid.
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(GonglueDetailActivity.class.getName(), page.getComponent().getClassName());
		GonglueDetailActivity detail = Robolectric.buildActivity(GonglueDetailActivity.class, page).setup().get();
		assertEquals("http://lol.data.example/getSubjectInfo/?sid=502",
				shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void aFailedFirstPageEndsTheLoadingTip() {
		// The route fails only inside this block, so the activity must be built within it.
		TestSupport.withRoute("/getSubjectList/", usual -> TestSupport.SERVER_ERROR, () -> {
			GonglueListActivity activity = Robolectric.buildActivity(GonglueListActivity.class).setup().get();
			TestSupport.waitFor(() -> activity.findViewById(R.id.load_tip_layout).getVisibility() == View.GONE);
			assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
		});
	}
}
