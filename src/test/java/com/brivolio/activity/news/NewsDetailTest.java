/*
 * Covers a news article and its follow-up comments. NewsDetailActivity loads the article page by
 * id and uses one button in two ways. While canPost is true, which a layout pass of the root sets,
 * it posts the typed comment at most once in 30 seconds. Otherwise it shows the comment count and
 * opens GentieListActivity. GentieListActivity loads comments 20 to a page, asks for the next page
 * when the list reaches its end, and must end its spinner on errors, empty pages and unreadable
 * replies.
 */
package com.brivolio.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	@Before
	public void start() {
		TestSupport.startServer();
	}

	/**
	 * count is passed as a string and reappears on the button followed by 评论.
	 */
	private NewsDetailActivity open(int id, String title, String count) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra("id", id).putExtra("title", title).putExtra("comment_count", count);
		return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
	}

	@Test
	public void articlePagePostsACommentOnceIn30Seconds() {
		NewsDetailActivity activity = open(1003, "新英雄技能详解", "6");
		assertEquals("http://api.newsapp.example/articleDetail/?id=1003",
				shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

		activity.commentInput.setText("技能说明很清楚");
		activity.findViewById(R.id.news_root).requestLayout(); // the keyboard resizes the screen
		// canPost is set after the layout pass, so the test waits for it before expecting the
		// button to read 发表.
		TestSupport.waitFor(() -> activity.canPost);
		assertEquals("发表", activity.commentButton.getText().toString());
		activity.commentButton.performClick();
		TestSupport.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		// The last request to the comment route holds the posted fields: content, aid as the
		// article id, and title.
		List<Map<String, String>> posts = StandInServer.received("/bin/app_comment.php");
		Map<String, String> post = posts.get(posts.size() - 1);
		assertEquals("技能说明很清楚", post.get("content"));
		assertEquals("1003", post.get("aid"));
		assertEquals("新英雄技能详解", post.get("title"));
		// After a successful post, the button goes back to the count text passed in.
		assertEquals("6评论", activity.commentButton.getText().toString());

		activity.commentInput.setText("再来一条");
		activity.findViewById(R.id.news_root).requestLayout();
		TestSupport.waitFor(() -> activity.canPost);
		activity.commentButton.performClick();
		// A second post right after the first is refused with a toast.
		assertEquals("请稍后再评论", ShadowToast.getTextOfLatestToast());

		activity.commentInput.setText("");
		// With canPost forced to false, the button opens the follow-up list, which must show the
		// just-posted comment first.
		activity.canPost = false;
		activity.commentButton.performClick();
		GentieListActivity list = Robolectric.buildActivity(GentieListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> list.items.size() > 0);
		assertEquals("技能说明很清楚", list.items.get(0).get("comment"));
	}

	@Test
	public void failedPostKeepsTheTextAndTheButton() {
		TestSupport.withRoute("/bin/app_comment.php", usual -> TestSupport.SERVER_ERROR, () -> {
			NewsDetailActivity activity = open(1003, "新英雄技能详解", "6");
			activity.commentInput.setText("技能说明很清楚");
			// canPost is set directly rather than through a layout pass.
			activity.canPost = true;
			activity.commentButton.performClick();
			TestSupport.waitFor(() -> "发表失败".equals(ShadowToast.getTextOfLatestToast()));
			// On failure, both the button and the typed text stay, so the user can send again.
			assertTrue(activity.commentButton.isClickable());
			assertEquals("技能说明很清楚", activity.commentInput.getText().toString());
		});
	}

	@Test
	public void emptyCommentIsRefusedAndTheButtonOpensTheFollowUps() {
		NewsDetailActivity activity = open(1003, "新英雄技能详解", "6");
		activity.canPost = true; // keyboard up, nothing typed
		activity.commentButton.performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		activity.canPost = false; // keyboard down
		activity.commentButton.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GentieListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1003, next.getIntExtra("id", 0));
	}

	@Test
	public void followUpCommentsLoadPageByPage() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GentieListActivity.class).putExtra("id", 1001);
		GentieListActivity activity = Robolectric.buildActivity(GentieListActivity.class, intent).setup().get();
		final ListView list = activity.listView;
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals("跟帖", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
		// The first page holds 20 comments.
		assertEquals(20, activity.items.size());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("盖伦", ((TextView) row.findViewById(R.id.news_gentie_item_name)).getText().toString());
		assertEquals("12-01 10:01", ((TextView) row.findViewById(R.id.news_gentie_item_time)).getText().toString());
		assertEquals("这个改动不错", ((TextView) row.findViewById(R.id.news_gentie_item_content)).getText().toString());

		list.setSelection(list.getCount() - 1);
		NewsTabsTest.relayout(list); // the list lays out at its end and asks for the next page
		// Spins for up to 2 s without running the main looper. This gives the background fetch
		// time to finish while its result is still queued for the main thread.
		for (long end = System.currentTimeMillis() + 2000; activity.items.size() == 20 && System.currentTimeMillis() < end; ) {
			Thread.yield();
		}
		NewsTabsTest.relayout(list); // laid out again before the page reaches the main thread
		// The second page adds 2 comments for a total of 22. The extra layout must not fetch or
		// add that page twice.
		TestSupport.waitFor(() -> activity.items.size() == 22);
		assertTrue(activity.page >= 2);

		// past the last page the list asks once
		int before = StandInServer.received("/getCommentList/").size();
		// One more scroll to the end must send exactly one request and remove the footer. Idling a
		// further second proves no second request follows.
		list.setSelection(list.getCount() - 1);
		TestSupport.waitFor(() -> StandInServer.received("/getCommentList/").size() > before && list.getFooterViewsCount() == 0);
		NewsTabsTest.idleFor(1000);
		assertEquals(before + 1, StandInServer.received("/getCommentList/").size());
	}

	private GentieListActivity followUps(String reply) {
		// A one-element array lets the lambda hand back the activity it builds.
		GentieListActivity[] activity = new GentieListActivity[1];
		TestSupport.withRoute("/getCommentList/", usual -> req -> {
			// A null reply makes the route answer with status 500 and an empty JSON object; any
			// other reply is sent with status 200.
			req.status = reply == null ? 500 : 200;
			return reply == null ? "{}" : reply;
		}, () -> {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), GentieListActivity.class).putExtra("id", 1001);
			activity[0] = Robolectric.buildActivity(GentieListActivity.class, intent).setup().get();
			// load_tip_layout going away marks the end of the first load, whatever its outcome.
			TestSupport.waitFor(() -> activity[0].findViewById(R.id.load_tip_layout).getVisibility() == View.GONE);
		});
		return activity[0];
	}

	@Test
	public void followUpsEndTheSpinnerOnFailuresAndEmptyPages() {
		// A successful reply with an empty list still shows the list view.
		assertEquals(View.VISIBLE, followUps("{\"error_code\":0,\"result\":{\"list\":[]}}").listView.getVisibility());
		followUps(null);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

		// a garbled later page keeps the list, and the next scroll to the end asks again
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GentieListActivity.class).putExtra("id", 1001);
		GentieListActivity activity = Robolectric.buildActivity(GentieListActivity.class, intent).setup().get();
		ListView list = activity.listView;
		TestSupport.waitFor(() -> activity.items.size() == 20);
		// Earlier toasts are cleared, so the wait below matches only a toast raised by the garbled
		// page.
		ShadowToast.reset();
		TestSupport.withRoute("/getCommentList/", usual -> req -> "<html>维护中</html>", () -> {
			list.setSelection(list.getCount() - 1);
			TestSupport.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(0, list.getFooterViewsCount());
		});
		list.setSelection(0);
		TestSupport.waitFor(() -> activity.loading);
		list.setSelection(list.getCount() - 1);
		// Once the route is back to normal, reaching the end again must fetch the second page, for
		// 22 comments.
		TestSupport.waitFor(() -> activity.items.size() == 22);
	}

}
