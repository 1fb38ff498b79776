/*
 * Tests the player lookup screen. It covers the prompt and bind link shown when no player is
 * bound, the bound player's page in the WebView reloaded by refresh and after a binding change,
 * and the list of followed players. setUp starts the server and clears the static
 * ResultActivity.addingCare flag, because a static value would otherwise carry over between tests
 * in the same process. follow() writes the preference layout the screen reads: a comma-separated
 * key list under "care_list" in "setting", plus one preferences file per key holding that player's
 * fields.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
	/**
	 * The player-page address expected for the binding used in these tests.
	 */
	static final String PAGE = "http://lolbox.duowan.com/phone/playerDetail.php?sn=%E7%94%B5%E4%BF%A1%E4%B8%80&target=%E5%B0%8F%E6%98%8E";

	@Before
	public void setUp() {
		TestSupport.startServer();
		ResultActivity.addingCare = false;
	}

	static void follow(String name, String where, String whereName, int level, int score, String tierDesc) {
		Context ctx = RuntimeEnvironment.getApplication();
		// The key joins the name and the server. It serves both as the entry in "care_list" and as
		// the name of that player's own preferences file.
		String key = "check_" + name + "_" + where;
		String list = ctx.getSharedPreferences("setting", 0).getString("care_list", "");
		// The comma is added only when the list already has entries, so the list never starts with
		// a comma.
		ctx.getSharedPreferences("setting", 0).edit().putString("care_list", list.isEmpty() ? key : list + "," + key).commit();
		ctx.getSharedPreferences(key, 0).edit().putString("name", name).putString("where", where)
				.putString("whereName", whereName).putInt("level", level).putInt("totalScore", score)
				.putString("tierDesc", tierDesc).commit();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void unboundShowsTheBindPromptWhoseImageOpensBindingAndItGoesOnceBound() {
		ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class).setup();
		ResultActivity activity = c.get();
		String prompt = "尚未绑定召唤师，点击下方图片绑定";
		// A refresh while unbound must not add a second prompt, so the prompt has to appear
		// exactly once.
		activity.findViewById(R.id.refresh).performClick();
		assertEquals(1, Collections.frequency(TestSupport.texts(activity.findViewById(R.id.bind_content)), prompt));
		activity.findViewById(R.id.no_binded).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BindActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("info", false));

		// Storing a binding with "needrefresh" and then pausing and resuming makes the screen load
		// the player page and drop the prompt.
		activity.getSharedPreferences("setting", 0).edit().putBoolean("binded", true).putString("bind_name", "小明")
				.putString("bind_where", "电信一").putBoolean("needrefresh", true).commit();
		c.pause().resume();
		assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
		assertFalse(TestSupport.texts(activity.findViewById(R.id.bind_content)).contains(prompt));
	}

	@Test
	public void boundShowsThePlayerPageReloadedByRefreshAndAfterANewBinding() {
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("binded", true)
				.putString("bind_name", "小明").putString("bind_where", "电信一").commit();
		ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class).setup();
		ResultActivity activity = c.get();
		assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());

		// A blank page is loaded first so that the next check proves refresh loaded the page
		// again.
		activity.webView.loadUrl("about:blank");
		activity.findViewById(R.id.refresh).performClick();
		assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());

		// Changing the bound name with "needrefresh" set makes resume load the new target. The
		// flag is read back with a default of true, so the final check passes only if resume
		// actually stored false.
		activity.getSharedPreferences("setting", 0).edit().putString("bind_name", "暗夜猎手").putBoolean("needrefresh", true).commit();
		c.pause().resume();
		assertTrue(shadowOf(activity.webView).getLastLoadedUrl().endsWith("target=%E6%9A%97%E5%A4%9C%E7%8C%8E%E6%89%8B"));
		assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("needrefresh", true));
	}

	@Test
	public void followedPlayersListRefreshesFromTheServerAndOpensAPlayer() {
		follow("小明", "电信一", "艾欧尼亚", 20, 1000, "白银 I");
		follow("德邦总管", "网通一", "比尔吉沃特", 28, 2000, "黄金 V");
		ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
		activity.findViewById(R.id.care).performClick();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// populateItems lays out the list rows so that getChildAt returns them without a real
		// layout pass.
		shadowOf(list).populateItems();
		View row = list.getChildAt(0);
		assertEquals("小明", text(row, R.id.name));
		assertEquals("电信一 艾欧尼亚", text(row, R.id.whereName));
		assertEquals("20", text(row, R.id.level));
		assertEquals("1000", text(row, R.id.totalScore));
		assertEquals("白银 I", text(row, R.id.good));

		activity.findViewById(R.id.refresh).performClick();
		// Refresh updates each followed player from the server. Every entry's "fresh" value
		// turning "0" marks its update as finished.
		TestSupport.waitFor(() -> "0".equals(activity.careList.get(0).get("fresh"))
				&& "0".equals(activity.careList.get(1).get("fresh")));
		shadowOf(list).populateItems();
		row = list.getChildAt(0);
		assertEquals("30", text(row, R.id.level));
		assertEquals("2350", text(row, R.id.totalScore));
		assertEquals("黄金 III", text(row, R.id.good));
		assertEquals("白金 II", text(list.getChildAt(1), R.id.good));
		// The refreshed tier is also written back into that player's own preferences file.
		assertEquals("黄金 III", activity.getSharedPreferences("check_小明_电信一", 0).getString("tierDesc", ""));

		// Clicking the second row opens CommonWebViewActivity on that player's page, with the
		// "fromCare" flag set.
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("url").endsWith("sn=%E7%BD%91%E9%80%9A%E4%B8%80&target=%E5%BE%B7%E9%82%A6%E6%80%BB%E7%AE%A1"));
		assertTrue(next.getBooleanExtra("fromCare", false));
	}

	@Test
	public void anEmptyFollowListShowsThePlaceholder() {
		ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
		activity.findViewById(R.id.care).performClick();
		// With nothing followed, the placeholder image is shown and the list is hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_care_img).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list_view).getVisibility());
	}
}
