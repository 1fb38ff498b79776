/*
 * Checks the web page screen that a followed player opens. It loads the url it is given, and its
 * button follows or unfollows the player named in the page's query through the check-user route.
 * Following stores that player in the "setting" care_list and in a per-player preferences file,
 * and unfollowing clears both. In-page links are routed to the item, hero or page screen. The
 * server starts before each test, and open() builds the activity with the same extras every time.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
	/**
	 * The sn and target query values are what produce the "check_<target>_<sn>" preferences name
	 * asserted below.
	 */
	static final String PAGE = "http://lolbox.duowan.com/phone/playerDetail.php?sn=%E7%94%B5%E4%BF%A1%E4%B8%80&target=%E5%B0%8F%E6%98%8E";

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	CommonWebViewActivity open() {
		// These are the extras under which the screen shows the follow button tested here.
		Intent intent = new Intent().putExtra("url", PAGE).putExtra("canCancleCare", true).putExtra("fromCare", true);
		return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
	}

	@Test
	public void followThenUnfollowThePlayerOfThePageAndAServerErrorSaysSo() {
		CommonWebViewActivity activity = open();
		assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
		Button care = (Button) activity.findViewById(R.id.cancle_care);
		assertEquals("关注", care.getText().toString());

		// Following waits for the server, so the label changes to unfollow only after the answer
		// arrives; hence the wait.
		care.performClick();
		TestSupport.waitFor(() -> "取消关注".equals(care.getText().toString()));
		assertEquals("加关注成功", ShadowToast.getTextOfLatestToast());
		// After the first follow, care_list holds only this player's preference name, and that
		// file keeps the region the server reported.
		assertEquals("check_小明_电信一", activity.getSharedPreferences("setting", 0).getString("care_list", ""));
		assertEquals("艾欧尼亚", activity.getSharedPreferences("check_小明_电信一", 0).getString("whereName", ""));

		// Unfollowing is checked immediately after the click, with no wait: toast, label and both
		// preference files.
		care.performClick();
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("关注", care.getText().toString());
		// care_list is left as an empty string rather than removed, and the player's own file is
		// emptied.
		assertEquals("", activity.getSharedPreferences("setting", 0).getString("care_list", null));
		assertTrue(activity.getSharedPreferences("check_小明_电信一", 0).getAll().isEmpty());

		// For this block the check-user route answers with a server error: the timeout toast
		// appears and the label stays on follow.
		TestSupport.withRoute("/phone/apiCheckUser.php", usual -> TestSupport.SERVER_ERROR, () -> {
			care.performClick();
			TestSupport.waitFor(() -> activity.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("关注", care.getText().toString());
		});
	}

	@Test
	public void anAlreadyFollowedPlayerOffersUnfollow() {
		// The follow is preloaded through ResultActivityTest's helper, so the button reads
		// unfollow as soon as the screen opens.
		ResultActivityTest.follow("小明", "电信一", "艾欧尼亚", 30, 2350, "黄金 III");
		Button care = (Button) open().findViewById(R.id.cancle_care);
		assertEquals("取消关注", care.getText().toString());
	}

	@Test
	public void pageLinksOpenItemHeroOrAnotherPage() {
		CommonWebViewActivity activity = open();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();

		client.shouldOverrideUrlLoading(activity.webView, "detail://1001");
		Intent item = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals(1001, item.getIntExtra("id", 0));

		// A detail_name link carries a hero name, and the hero's id is resolved asynchronously, so
		// the test waits until an intent is started before taking it.
		client.shouldOverrideUrlLoading(activity.webView, "http://lolbox.duowan.com/phone/detail_name://%E9%98%BF%E7%8B%B8");
		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent hero = shadowOf(activity).getNextStartedActivity();
		assertEquals(HeroDetailActivity.class.getName(), hero.getComponent().getClassName());
		assertEquals("103", hero.getStringExtra("id"));

		String other = "http://lolbox.duowan.com/phone/playerDetail.php?sn=x&target=y";
		// Any other url starts a new instance of this screen with the url passed on unchanged.
		client.shouldOverrideUrlLoading(activity.webView, other);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(other, page.getStringExtra("url"));
	}
}
