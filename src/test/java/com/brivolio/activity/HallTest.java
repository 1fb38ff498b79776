/*
 * Tests the question hall and the screens it leads to, against a server that is started once for
 * the class. A user id must be present in the "chat" preferences before each test, because
 * requests carry it. The hall list has two modes: a theme list built from intent extras, and a
 * keyword search whose request is signed. The pager's fragments page through questions and show a
 * category grid, and a category opens a new hall for that category. The question detail screen
 * allows one wrong-answer vote per question, recorded in preferences, and it opens a paged comment
 * screen.
 */
package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Question hall, question detail (QuestionDetailActivity), question comments (ChatCommentActivity). */
@RunWith(RobolectricTestRunner.class)
public class HallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The "chat" preferences hold the user id and the record of which questions have been voted
     * on.
     */
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void user() {
        // The user id is written asynchronously, and signed requests need it, so each test waits
        // until it is non-empty.
        waitFor(() -> !chat.getString("userID", "").isEmpty());
    }

    private static String question(ListView list, int pos) {
        // Adapter positions include the header rows, so pos is shifted past them to reach the
        // pos-th question.
        View row = list.getAdapter().getView(pos + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.item_hall_question)).getText().toString();
    }

    @Test
    public void themeListAndKeywordSearch() throws Exception {
        // With from 2, the id and content extras make a theme list whose content also appears as
        // the hall tip.
        Intent theme = new Intent(app, HallActivity.class).putExtra("id", "1").putExtra("from", 2).putExtra("content", "新手入门");
        HallActivity themeHall = Robolectric.buildActivity(HallActivity.class, theme).setup().get();
        waitFor(() -> themeHall.pullList.getVisibility() == View.VISIBLE);
        ListView list = themeHall.pullList.getRefreshableView();
        assertEquals("新手入门", ((TextView) themeHall.findViewById(R.id.hall_tip)).getText().toString());
        assertEquals(2, themeHall.items.size());
        assertTrue(question(list, 0).contains("怎么练习补刀？"));
        // A theme list the server refuses offers a reload.
        TestSupport.withRoute("/qaListTheme/", usual -> req -> "{\"error_code\":1}", () -> {
            // A reply with a non-zero error_code makes this second hall show its reload text, and
            // the first hall is unaffected.
            HallActivity refused = Robolectric.buildActivity(HallActivity.class, theme).setup().get();
            waitFor(() -> refused.reloadText.getVisibility() == View.VISIBLE);
        });
        int at = list.getHeaderViewsCount();
        // The click uses the adapter position past the headers, and the started intent carries
        // that question's qid, 101.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        assertEquals("101", shadowOf(themeHall).getNextStartedActivity().getStringExtra("qid"));

        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        int before = StandInServer.received("/qaSearch/").size();
        hall.searchInput.setText("");
        // An empty keyword sends no request, so the received count must not change.
        hall.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(before, StandInServer.received("/qaSearch/").size());
        hall.searchInput.setText("出什么");
        hall.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> hall.items.size() == 1 && hall.pullList.getVisibility() == View.VISIBLE);
        assertTrue(question(hall.pullList.getRefreshableView(), 0).contains("亚索出什么装备？"));
        // Index before picks the first request this search made, because earlier searches in the
        // run are still recorded.
        java.util.Map<String, String> req = StandInServer.received("/qaSearch/").get(before);
        assertEquals("出什么", req.get("keyword"));
        // The request is signed: xcode = MD5 hex of "loldata" + user + salt.
        String user = chat.getString("userID", "");
        // The digest is read as an unsigned BigInteger and printed with %032x, which keeps leading
        // zeros so the hex always has 32 digits.
        assertEquals(String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                .digest(("loldata" + user + "API_SALT_PLACEHOLDER").getBytes("UTF-8")))), req.get("xcode"));
    }

    @Test
    public void pagerListsAndCategories() {
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        // The first fragment is the latest-questions list.
        HallFragment latest = (HallFragment) hall.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> latest.questions.size() == 2);
        int asked = StandInServer.received("/qaList/").size();
        // A pull-down reload makes a new request, yet the list stays at two rows, so page 1
        // replaces the rows instead of adding to them.
        latest.pullListView.startRefresh(true); // pull down: reload page 1
        waitFor(() -> StandInServer.received("/qaList/").size() > asked && latest.questions.size() == 2);
        latest.pullListView.startRefresh(false); // pull up: page 2, there is none
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        // After the empty page 2, page reads 2.
        assertEquals(2, latest.page);
        ((android.support.v4.view.ViewPager) hall.findViewById(R.id.question_pager)).setCurrentItem(3);
        // Item 3 of the pager is the category page, and its fragment is created lazily, so the
        // test waits until some fragment holds two categories.
        waitFor(() -> hall.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> ((HallFragment) fragment).categories != null && ((HallFragment) fragment).categories.size() == 2));
        GridView grid = (GridView) hall.findViewById(R.id.gv_hall_special);
        // Running the main looper's pending work lets the grid finish filling before a cell is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("装备符文", ((TextView) cell.findViewById(R.id.tv_class_name)).getText().toString());
        grid.performItemClick(cell, 1, 1);
        Intent cat = shadowOf(hall).getNextStartedActivity();
        // A category opens the hall with from 1, and that hall lists two questions under the
        // category name.
        assertEquals(1, cat.getIntExtra("from", 0));

        HallActivity special = Robolectric.buildActivity(HallActivity.class, cat).setup().get();
        waitFor(() -> special.items.size() == 2);
        assertEquals("装备符文", ((TextView) special.findViewById(R.id.hall_tip)).getText().toString());
    }

    /** Requests for page 2 of question qid's comments (its last page is the first). */
    private static long lastPages(String qid) {
        // The count rises every time the comment screen asks for page 2 of qid, so it shows
        // whether paging stopped.
        return StandInServer.received("/comments/").stream().filter(request -> qid.equals(request.get("id")) && "2".equals(request.get("page"))).count();
    }

    @Test
    public void detailVotesOnceAndComments() {
        Intent open = new Intent(app, QuestionDetailActivity.class).putExtra("qid", "101").putExtra("pos", 0);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        waitFor(() -> detail.questionView.getText().length() > 0);
        assertEquals("怎么练习补刀？", detail.questionView.getText().toString());
        assertEquals("小鱼老师", detail.midText.getText().toString());
        detail.findViewById(R.id.ll_wrong_count).performClick();
        // The vote is recorded as "#101#" inside wrong_count_id, which is what a later screen uses
        // to refuse a second vote.
        waitFor(() -> chat.getString("wrong_count_id", "").contains("#101#"));
        QuestionDetailActivity again = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        // A reopened detail for the same question has no click listener on the vote button, and it
        // shows the raised count.
        assertFalse(again.findViewById(R.id.ll_wrong_count).hasOnClickListeners());
        waitFor(() -> again.wrongCountView.getText().length() > 0);
        assertEquals("错误 2", again.wrongCountView.getText().toString());

        detail.findViewById(R.id.ll_comment_count).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        ChatCommentActivity commentPage = Robolectric.buildActivity(ChatCommentActivity.class, comments).setup().get();
        ListView list = (ListView) commentPage.findViewById(R.id.news_gentie_listView1);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("路人甲", ((TextView) row.findViewById(R.id.news_gentie_item_name)).getText().toString());
        // The page past the last one ends the paging.
        waitFor(() -> lastPages("101") > 0);
        // Waiting half a second after the first page-2 request lets any extra request arrive, so
        // the count of exactly 1 shows that paging stopped.
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(1, lastPages("101"));
        // A question with no comments yet: the empty first page ends the loading tip.
        TestSupport.withRoute("/comments/", usual -> req -> "{\"error_code\":0,\"result\":[]}", () -> {
            ChatCommentActivity none = Robolectric.buildActivity(ChatCommentActivity.class, comments).setup().get();
            // An empty first page must still hide the loading tip.
            waitFor(() -> none.findViewById(R.id.load_tip_layout).getVisibility() == View.GONE);
        });
        // An unknown question only reports the failure.
        Robolectric.buildActivity(QuestionDetailActivity.class, new Intent(app, QuestionDetailActivity.class).putExtra("qid", "999")).setup();
        waitFor(() -> "亲,网络请求失败了哦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
