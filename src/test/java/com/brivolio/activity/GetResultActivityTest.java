/*
 * Drives the player-lookup screen under Robolectric against a local server that is started before
 * each test, covering following a player, the refusals and failures of that path, and searching.
 * Every test goes through open and then submit. open builds the activity and selects a server row
 * once the spinner has been filled. submit types a name and clicks the submit button. Following is
 * checked through the "setting" preferences and a per-player preferences file whose name joins
 * "check", the player name and the server name. Searching is checked through the next intent the
 * screen starts.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetResultActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** Starts the screen as its caller does, waits for the server list and picks server index. */
	static GetResultActivity open(Intent intent, int server) {
		GetResultActivity activity = Robolectric.buildActivity(GetResultActivity.class, intent).setup().get();
		// The spinner's adapter is set only after the server list has loaded, so reading it before
		// this wait would give null.
		TestSupport.waitFor(() -> ((Spinner) activity.findViewById(R.id.spinner)).getAdapter() != null);
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
		// The listener is called directly with both position and id set to server, as if the user
		// had picked that row.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, server, server);
		return activity;
	}

	/**
	 * Nothing here waits, so callers must wait for the toast or the finishing state that the click
	 * leads to.
	 */
	static void submit(GetResultActivity activity, String name) {
		((EditText) activity.findViewById(R.id.edit_text)).setText(name);
		activity.findViewById(R.id.submit).performClick();
	}

	@Test
	public void followingANewPlayerStoresItAndReturns() {
		GetResultActivity activity = open(new Intent(), 0);
		assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner)).getAdapter().getCount());
		submit(activity, "小明");
		// Following saves and finishes asynchronously, so every assertion below depends on this
		// wait.
		TestSupport.waitFor(activity::isFinishing);
		assertEquals("加关注成功", ShadowToast.getTextOfLatestToast());
		// The screen must set result code 112 before it finishes.
		assertEquals(112, shadowOf(activity).getResultCode());
		// After one follow, care_list holds exactly that player's preferences key.
		assertEquals("check_小明_电信一", activity.getSharedPreferences("setting", 0).getString("care_list", ""));
		assertEquals("艾欧尼亚", activity.getSharedPreferences("check_小明_电信一", 0).getString("whereName", ""));
		assertEquals("黄金 III", activity.getSharedPreferences("check_小明_电信一", 0).getString("tierDesc", ""));
		assertEquals(2350, activity.getSharedPreferences("check_小明_电信一", 0).getInt("totalScore", 0));
		// addingCare is static, so its value outlives this activity and carries into later tests.
		assertTrue(ResultActivity.addingCare);
	}

	@Test
	public void emptyNameAndAlreadyFollowedAreRefusedAndAnUnknownPlayerOrAServerErrorFails() {
		GetResultActivity activity = open(new Intent(), 0);
		submit(activity, "");
		assertEquals("请输入召唤师名称", ShadowToast.getTextOfLatestToast());

		// Seeding care_list makes the same name on server 0 a duplicate, which is refused with a
		// toast.
		activity.getSharedPreferences("setting", 0).edit().putString("care_list", "check_小明_电信一").commit();
		submit(activity, "小明");
		assertEquals(activity.getString(R.string.care_fail_repeat), ShadowToast.getTextOfLatestToast());

		submit(activity, "无名氏");
		TestSupport.waitFor(() -> activity.getString(R.string.check_fail, "关注").equals(ShadowToast.getTextOfLatestToast()));
		// A lookup that fails for an unknown player leaves care_list as it was.
		assertEquals("check_小明_电信一", activity.getSharedPreferences("setting", 0).getString("care_list", ""));

		// Inside this block the server answers the check route with an error, which must end in
		// the timeout toast and hide the over_loading overlay.
		TestSupport.withRoute("/phone/apiCheckUser.php", usual -> TestSupport.SERVER_ERROR, () -> {
			submit(activity, "德邦总管");
			TestSupport.waitFor(() -> activity.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.GONE, activity.findViewById(R.id.over_loading).getVisibility());
		});
	}

	@Test
	public void searchOpensThePlayerPage() {
		// The "search" extra and server index 2 send the screen to a web page instead of following
		// the player.
		GetResultActivity activity = open(new Intent().putExtra("search", true), 2);
		submit(activity, "德邦总管");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
		// The target URL carries the chosen server and the typed name as percent-encoded query
		// values.
		assertEquals("http://lolbox.duowan.com/phone/playerDetail.php?sn=%E7%BD%91%E9%80%9A%E4%B8%80&target=%E5%BE%B7%E9%82%A6%E6%80%BB%E7%AE%A1",
				next.getStringExtra("url"));
		// Searching never writes care_list, so the key stays absent rather than empty.
		assertNull(activity.getSharedPreferences("setting", 0).getString("care_list", null));
	}
}
