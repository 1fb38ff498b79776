package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Hero tab jobs: the two lists, the tag filter, the last-used panel and hero search. */
@RunWith(RobolectricTestRunner.class)
public class HeroTabTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	/**
	 * The binding must be written before the activity is built, because setup reads it. Empty
	 * strings for both the name and the server mean no player is bound.
	 */
	private static yingxiongActivity open(String bindName, String bindWhere) {
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("bind_name", bindName).putString("bind_where", bindWhere).commit();
		return Robolectric.buildActivity(yingxiongActivity.class).setup().get();
	}

	/**
	 * Package-visible so that HeroVideoTest can reuse it to read a row's text fields.
	 */
	static String row(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void freeAndAllListsSwitchByTabAndRefresh() {
		yingxiongActivity activity = open("", "");
		final ListView free = (ListView) activity.findViewById(R.id.Hero_list);
		final ListView all = (ListView) activity.findViewById(R.id.all_Hero_list);
		// The free list and the all list load separately. The test waits for both: 3 laid-out free
		// rows and an all adapter holding 5 heroes.
		waitFor(() -> free.getChildCount() == 3 && all.getAdapter() != null && all.getAdapter().getCount() == 5);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.yingxiong_content).getVisibility());
		// Free-list names are shown with a trailing dash, and the hero's title goes in a separate
		// field.
		assertEquals("阿狸-", row(free.getChildAt(0), R.id.item1Name));
		assertEquals("九尾妖狐", row(free.getChildAt(0), R.id.titleHero));
		// The all-heroes layout starts hidden because the free tab is the default.
		assertEquals(View.GONE, activity.findViewById(R.id.hero_all_layout).getVisibility());

		// Switching to the all tab swaps the two layouts and shows the tag filter button, which
		// applies only to the all list.
		activity.findViewById(R.id.allbtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hero_all_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.hero_mianfei_layout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.filter).getVisibility());
		waitFor(() -> all.getChildCount() == 5);
		assertEquals("李青-", row(all.getChildAt(4), R.id.item1Name));
		// Passing row 0 as the convertView checks that the adapter rebinds a recycled row instead
		// of keeping its old text. The next line checks that a fresh row, with a null convertView,
		// is also filled in.
		View recycled = all.getAdapter().getView(4, all.getChildAt(0), all); // a row scrolled out and back
		assertEquals("李青-", row(recycled, R.id.item1Name));
		assertEquals("阿狸-", row(all.getAdapter().getView(0, null, all), R.id.item1Name));

		// The back control acts as a refresh on this screen: it shows the loading toast and
		// replaces the adapter. Comparing against the previous adapter instance proves a reload
		// happened, since the count is still 5.
		activity.findViewById(R.id.activity_back).performClick();
		assertEquals("正在加载数据，请稍等！", ShadowToast.getTextOfLatestToast());
		final Object before = all.getAdapter();
		waitFor(() -> all.getAdapter() != before && all.getAdapter().getCount() == 5);
	}

	@Test
	public void tagFilterReloadsAllHeroesWithPickedTags() {
		yingxiongActivity activity = open("", "");
		final ListView all = (ListView) activity.findViewById(R.id.all_Hero_list);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 5);
		activity.findViewById(R.id.allbtn).performClick();
		activity.findViewById(R.id.filter).performClick();
		ListView tags = (ListView) activity.findViewById(R.id.lv_set);
		// The tag list has 11 entries. The tests use position 1 (ranged), position 9 (female) and
		// position 10 (all).
		assertEquals(11, tags.getAdapter().getCount());
		View row = tags.getAdapter().getView(1, null, tags);
		row.performClick(); // 远程
		// Reusing the row clicked at position 1 as the convertView for position 9 checks that the
		// recycled view is rebound to the new tag's text before it is clicked.
		row = tags.getAdapter().getView(9, row, tags); // the row recycled after a scroll
		assertEquals("女性", ((TextView) row).getText().toString());
		row.performClick();
		// A second click on the filter button closes the tag panel and reloads the all list with
		// the picked tags.
		activity.findViewById(R.id.filter).performClick();
		waitFor(() -> all.getAdapter().getCount() == 3);
		// Only the most recent "tag" request counts. Its "tags" value must join the picked tags
		// with a comma, in the order they were picked.
		assertEquals("range_tag,girl_tag", StandInServer.received("/lolHeroList/").stream()
				.filter(r -> "tag".equals(r.get("type"))).reduce((a, b) -> b).get().get("tags"));
		waitFor(() -> all.getChildCount() == 3);
		assertEquals("阿狸-", row(all.getChildAt(0), R.id.item1Name));
		assertEquals("艾希-", row(all.getChildAt(2), R.id.item1Name));
	}

	@Test
	public void allTagPickedBeforeAnotherListsEveryHero() {
		yingxiongActivity activity = open("", "");
		final ListView all = (ListView) activity.findViewById(R.id.all_Hero_list);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 5);
		activity.findViewById(R.id.allbtn).performClick();
		activity.findViewById(R.id.filter).performClick();
		ListView tags = (ListView) activity.findViewById(R.id.lv_set);
		// Picking the all tag before a specific tag must still return every hero, not only the
		// ranged ones.
		tags.getAdapter().getView(10, null, tags).performClick(); // 全部All
		tags.getAdapter().getView(1, null, tags).performClick(); // 远程
		final Object before = all.getAdapter();
		activity.findViewById(R.id.filter).performClick();
		// The test waits for a new adapter rather than a count, because the expected count of 5
		// equals the count before filtering.
		waitFor(() -> all.getAdapter() != before);
		assertEquals(5, all.getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp-xxhdpi") // 2673 px tall
	public void tallScreenShowsEveryFreeHero() {
		final ListView free = (ListView) open("", "").findViewById(R.id.Hero_list);
		waitFor(() -> free.getChildCount() > 0);
		assertEquals(3, free.getChildCount());
	}

	@Test
	public void boundPlayerSeesLastUsedHeroesAndOpensOne() {
		yingxiongActivity activity = open("小明", "电信一");
		final LinearLayout panel = (LinearLayout) activity.findViewById(R.id.yingxiong_last_used);
		// With a history for this binding, the panel fills with 4 children and both empty notes
		// stay hidden.
		waitFor(() -> panel.getChildCount() == 4);
		assertEquals(View.GONE, activity.findViewById(R.id.last_empty1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.yingxong_empty).getVisibility());
		assertEquals("盖伦", row(panel.getChildAt(2), R.id.last_item_textView1));
		final ListView all = (ListView) activity.findViewById(R.id.all_Hero_list);
		waitFor(() -> all.getAdapter() != null);
		// The all list still loads while the panel is being filled.
		assertEquals(5, all.getAdapter().getCount());

		// Clicking a panel entry starts HeroDetailActivity and passes the hero id as a string
		// extra.
		panel.getChildAt(1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(HeroDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("103", detail.getStringExtra("id"));
	}

	@Test
	public void boundPlayerWithNoHistorySeesTheEmptyNote() {
		yingxiongActivity activity = open("小明", "电信一");
		final LinearLayout panel = (LinearLayout) activity.findViewById(R.id.yingxiong_last_used);
		waitFor(() -> panel.getChildCount() == 4);
		// Switching to a binding with no history and then refreshing shrinks the panel to a single
		// child and shows the empty note.
		activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("bind_name", "新手")
				.putString("bind_where", "网通一").commit();
		activity.findViewById(R.id.activity_back).performClick(); // refresh
		waitFor(() -> panel.getChildCount() == 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.yingxong_empty).getVisibility());
	}

	@Test
	public void unboundPanelBindsAndReloadsOnResult112() {
		yingxiongActivity activity = open("", "");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.last_empty1).getVisibility());
		// When no player is bound, the panel button opens BindActivity for a result, with request
		// code 111 and the "info" flag set.
		activity.findViewById(R.id.last_empty_button1).performClick();
		ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BindActivity.class.getName(), bind.intent.getComponent().getClassName());
		assertEquals(111, bind.requestCode);
		assertTrue(bind.intent.getBooleanExtra("info", false));

		// The new binding is stored before the result is delivered, because the tab re-reads the
		// preferences when it gets result code 112 and then reloads the panel.
		activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putString("bind_name", "德邦总管").putString("bind_where", "网通一").commit();
		shadowOf(activity).receiveResult(bind.intent, 112, null);
		final LinearLayout panel = (LinearLayout) activity.findViewById(R.id.yingxiong_last_used);
		waitFor(() -> panel.getChildCount() == 2);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("盖伦", row(panel.getChildAt(1), R.id.last_item_textView1));
	}

	@Test
	public void searchListsMatchingHeroesAndOpensOne() {
		yingxiongActivity tab = open("", "");
		// The search button only records a start intent. The search screen is built from that
		// intent to continue the flow.
		tab.findViewById(R.id.search).performClick();
		Intent start = shadowOf(tab).getNextStartedActivity();
		SearchHeroActivity search = Robolectric.buildActivity(SearchHeroActivity.class, start).setup().get();
		assertEquals("英雄搜索", ((TextView) search.findViewById(R.id.title_bar_title)).getText().toString());
		EditText box = (EditText) search.findViewById(R.id.search);
		box.setText("射手");
		// Firing the IME search action submits the query without any button. For this query the
		// server returns one matching hero.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final ListView list = (ListView) search.findViewById(R.id.all_Hero_list);
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("艾希-", row(list.getChildAt(0), R.id.item1Name));

		// Clicking the single result starts the detail screen with hero id "22".
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("22", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
	}
}
