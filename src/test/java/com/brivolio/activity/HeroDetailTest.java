/*
 * Tests the hero detail screen and each screen its buttons open. detail builds the screen for a
 * hero id and waits until the content is visible. open clicks a button and takes the intent it
 * started, and each child screen is then built from that intent. The data comes from the local
 * server, and the comment tests read the parameters it received. Typing a comment switches the
 * screen into a post mode in which the comment-count button posts the comment. The comment list
 * pages by scrolling to its last row.
 */
package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static com.brivolio.activity.HeroTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Hero detail and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	static HeroDetailActivity detail(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroDetailActivity.class).putExtra("id", id);
		final HeroDetailActivity activity = Robolectric.buildActivity(HeroDetailActivity.class, intent).setup().get();
		// The content view becomes visible only after the hero data has loaded, so every caller
		// gets a filled screen.
		waitFor(() -> activity.findViewById(R.id.hero_detail_content).getVisibility() == View.VISIBLE);
		return activity;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a detail button and returns the intent it started. */
	static Intent open(HeroDetailActivity activity, int button) {
		activity.findViewById(button).performClick();
		// The next started intent is taken off the queue as it is read, so each click in a loop
		// gets its own intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheHeroAndItsButtonsHandItOn() {
		HeroDetailActivity activity = detail("103");
		assertEquals("九尾妖狐", text(activity, R.id.detailtitleHero));
		assertEquals("九尾妖狐  阿狸", text(activity, R.id.heroName));
		assertEquals("法师 刺客", text(activity, R.id.detailfil));
		assertEquals("金币 :6300  点卷 :3500", text(activity, R.id.price));
		assertEquals("法术:8", text(activity, R.id.skill_attack));
		// The bar is the rating scaled by ten here: 8 becomes 80.
		assertEquals(80, ((ProgressBar) activity.findViewById(R.id.skill_attack_p)).getProgress());
		assertEquals("12评论", text(activity, R.id.pinglun_num));
		// The header image is set asynchronously, so the test waits until a bitmap has replaced
		// the background.
		waitFor(() -> activity.findViewById(R.id.detailTop).getBackground() instanceof android.graphics.drawable.BitmapDrawable);

		// Each button lines up with the screen at the same index, and every intent must carry id
		// 103 as an int and the English name.
		int[] buttons = {R.id.detail_shipin, R.id.detail_beijing, R.id.detail_jieshao, R.id.detail_jineng,
				R.id.detail_chuzhuang, R.id.detail_gonglue, R.id.detail_dashen};
		Class<?>[] screens = {HeroShipinActivity.class, HeroBeijingActivity.class, HeroJieShaoActivity.class,
				SkillsActivity.class, EquipmentActivity.class, StrategyActivity.class, HeroDashenActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			Intent next = open(activity, buttons[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(103, next.getIntExtra("id", 0));
			assertEquals("Ahri", next.getStringExtra("name_e"));
		}
	}

	@Test
	public void typedCommentIsPostedAndEmptyOneRefused() {
		HeroDetailActivity activity = detail("86");
		EditText input = (EditText) activity.findViewById(R.id.pinglun_edit);
		input.requestFocus();
		input.setText("人在 塔在 & 人亡");
		// The layout pass stands in for the window resize that comes with the keyboard, and that
		// resize is what switches the screen into post mode.
		activity.findViewById(R.id.hero_detail_root).requestLayout(); // the keyboard resizes the window
		waitFor(() -> activity.postMode);
		assertEquals("发表", HeroDetailTest.text(activity, R.id.pinglun_num));
		// In post mode one click opens the comment list and posts the text unchanged, spaces and
		// "&" included, then clears the input.
		activity.findViewById(R.id.pinglun_num).performClick();
		assertEquals(HeroPinglunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> "评论提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> post = StandInServer.received("/addComment/").get(0);
		assertEquals("人在 塔在 & 人亡", post.get("comment"));
		assertEquals("86", post.get("hid"));
		assertEquals("", input.getText().toString());

		// With post mode forced on and nothing typed, the click is refused with a toast and starts
		// no screen.
		activity.postMode = true; // keyboard still up, nothing typed
		activity.findViewById(R.id.pinglun_num).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void commentListShowsPagesAndLoadsTheNextAtTheEnd() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroPinglunActivity.class)
				.putExtra("url", "http://herodata.example/lolHeroInfo/?id=103").putExtra("id", "103");
		HeroPinglunActivity activity = Robolectric.buildActivity(HeroPinglunActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.pinglun_list);
		// The first page gives ten comments.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("玩家1", row(first, R.id.pinglun_item_nick));
		assertEquals("2014-05-12 20:00", row(first, R.id.pinglun_item_time));
		assertEquals("阿狸中单很强", row(first, R.id.pinglun_item_neirong));

		list.setSelection(9);
		waitFor(() -> list.getLastVisiblePosition() == 9);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// Reporting the idle scroll state at row 9 makes the screen fetch page 2, which adds two
		// rows for a total of 12.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("周免的时候多练练", row(list.getAdapter().getView(11, null, list), R.id.pinglun_item_neirong));
		assertEquals("2", lastPage("103"));

		// The back key finishes this list, and hero 86's list then loads only page 1.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		intent = new Intent(RuntimeEnvironment.getApplication(), HeroPinglunActivity.class).putExtra("id", "86");
		final ListView next = (ListView) Robolectric.buildActivity(HeroPinglunActivity.class, intent).setup().get()
				.findViewById(R.id.pinglun_list);
		waitFor(() -> next.getAdapter() != null && next.getAdapter().getCount() > 0);
		assertEquals("1", lastPage("86"));
	}

	private static String lastPage(String hid) {
		// The value returned is the page parameter of the last comment-list request for hid.
		return StandInServer.received("/commentList/").stream().filter(r -> hid.equals(r.get("hid")))
				.reduce((a, b) -> b).get().get("page");
	}

	@Test
	public void introShowsStatsForTheChosenLevelAndTips() {
		Intent intent = open(detail("103"), R.id.detail_jieshao);
		HeroJieShaoActivity activity = Robolectric.buildActivity(HeroJieShaoActivity.class, intent).setup().get();
		assertEquals("514/514", text(activity, R.id.jieshao_life));
		assertEquals("53(+3)", text(activity, R.id.jieshao_wuli_gongji));
		assertEquals("18%", text(activity, R.id.jieshao_wu_jianmian));
		((SeekBar) activity.findViewById(R.id.jieshao_seek)).setProgress(17);
		assertEquals("18", text(activity, R.id.jieshao_jibie));
		// Life grows by 80 a level: 514 at level 1, and 514 + 17 × 80 = 1874 at level 18.
		waitFor(() -> text(activity, R.id.jieshao_life).equals("1874/1874"));
		assertEquals("80(+3.5)", text(activity, R.id.jieshao_wuli_fangyu));
		((SeekBar) activity.findViewById(R.id.jieshao_seek)).setProgress(1);
		// Progress 1 is level 2, and 514 + 80 gives 594.
		waitFor(() -> text(activity, R.id.jieshao_life).equals("594/594"));

		assertEquals("魅惑命中后接技能连招。大招可用来追击或逃生。", text(activity, R.id.jieshao_shiyong_yaodian));
		assertEquals("0", text(activity, R.id.jieshao_dian_fangyu));
		LinearLayout spells = (LinearLayout) activity.findViewById(R.id.jieshao_jineng_layout_all);
		// The heading plus two spells gives three children.
		assertEquals(3, spells.getChildCount()); // heading + two spells
		assertEquals("盲僧", text(activity, R.id.jieshao_pater_text1));
		assertEquals("安妮", text(activity, R.id.jieshao_against_text11));
	}

	@Test
	public void introOfAHeroWithoutTipsAndWithShortTeamListsOpens() {
		Intent[] opened = new Intent[1];
		TestSupport.withRoute("/lolHeroInfo/", usual -> req -> {
			// The usual reply is changed here: the tips field is dropped, and the second partner
			// and the second opponent are removed.
			JsonObject reply = JsonParser.parseString(usual.handle(req)).getAsJsonObject();
			reply.getAsJsonObject("result").remove("use_gist");
			JsonObject team = reply.getAsJsonObject("result").getAsJsonObject("hero_team");
			team.getAsJsonArray("parter").remove(1);
			team.getAsJsonArray("against").remove(1);
			return reply.toString();
		}, () -> opened[0] = open(detail("103"), R.id.detail_jieshao));
		Intent intent = opened[0];
		HeroJieShaoActivity activity = Robolectric.buildActivity(HeroJieShaoActivity.class, intent).setup().get();
		// With no tips the text is empty, and the shortened team lists still fill their first
		// slots.
		assertEquals("", text(activity, R.id.jieshao_shiyong_yaodian));
		assertEquals("盲僧", text(activity, R.id.jieshao_pater_text1));
		assertEquals("艾希", text(activity, R.id.jieshao_against_text1));

		// The intro reads the opponents from the intent, so removing that extra blanks the
		// opponent slot while the partners stay.
		intent.removeExtra("against");
		activity = Robolectric.buildActivity(HeroJieShaoActivity.class, intent).setup().get();
		assertEquals("盲僧", text(activity, R.id.jieshao_pater_text1));
		assertEquals("", text(activity, R.id.jieshao_against_text1));
	}

	@Test
	public void storyShowsPictureQuoteStoryAndRelations() {
		Intent intent = open(detail("103"), R.id.detail_beijing);
		HeroBeijingActivity activity = Robolectric.buildActivity(HeroBeijingActivity.class, intent).setup().get();
		assertEquals("“别把我当成狐狸精。”", text(activity, R.id.beijing_say));
		// Each paragraph of the story is indented by four spaces, and paragraphs are joined by a
		// newline.
		assertEquals("    阿狸出生在艾欧尼亚的森林里。\n    她渴望成为人类。", text(activity, R.id.beijing_background));
		ListView relations = (ListView) activity.findViewById(R.id.beijing_guanxi_list);
		assertEquals(1, relations.getAdapter().getCount());
		assertEquals("同为艾欧尼亚的守护者。", row(relations.getAdapter().getView(0, null, relations), R.id.beijing_item_txt));
	}

	@Test
	public void topPlayersPageIsForTheHeroEnglishName() {
		Intent intent = open(detail("103"), R.id.detail_dashen);
		HeroDashenActivity activity = Robolectric.buildActivity(HeroDashenActivity.class, intent).setup().get();
		// The page is chosen by the English name passed from the detail screen.
		assertEquals("http://lolbox.duowan.com/phone/heroTop10Players.php?hero=Ahri",
				shadowOf((WebView) activity.findViewById(R.id.dashen_webview)).getLastLoadedUrl());
	}

	@Test
	public void skillsListOneRowPerSkill() {
		Intent intent = open(detail("103"), R.id.detail_jineng);
		SkillsActivity activity = Robolectric.buildActivity(SkillsActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.skills_listView1);
		assertEquals(2, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("魅惑妖术 (E)", row(second, R.id.skills_item_name));
		// The info line joins cooldown, cost and range, each after its own label.
		assertEquals("冷却:12  消耗:85  范围:975", row(second, R.id.skills_item_info));
		assertEquals("飞吻魅惑敌人。", row(second, R.id.skills_item_desc));
	}
}
