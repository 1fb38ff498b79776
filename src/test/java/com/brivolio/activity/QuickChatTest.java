package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.entity.MessageContext;
import com.brivolio.standin.StandInServer;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quick chat (ChatActivity). */
@RunWith(RobolectricTestRunner.class)
public class QuickChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void user() {
        // The userID is assigned asynchronously once the app is running, so without this wait a
        // test could send before it exists.
        waitFor(() -> !chat.getString("userID", "").isEmpty());
    }

    private ChatActivity open() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The progress layout is hidden once the initial history load has finished.
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);
        return activity;
    }

    private static View row(ChatActivity activity, int pos) {
        ListView list = activity.messageListView;
        // Builds a fresh row from the adapter rather than reading the list's children, so any
        // message position works no matter what is on screen.
        return list.getAdapter().getView(pos, null, list);
    }

    private static MessageContext last(ChatActivity activity) {
        return activity.messages.get(activity.messages.size() - 1);
    }

    private static ChatActivity ask(ChatActivity activity, String question) {
        int before = activity.messages.size();
        activity.inputEdit.setText(question);
        activity.send(null);
        // A question and its reply are both appended. Waiting for type "1" on the last entry makes
        // sure the reply has arrived, not just the pending question.
        waitFor(() -> activity.messages.size() == before + 2 && "1".equals(last(activity).getType()));
        return activity;
    }

    @Test
    public void questionIsAnsweredAndKeptHistoryFromServerThenDatabase() {
        ChatActivity activity = open();
        // First open: the history comes from the server.
        assertEquals("多打排位，专注一两个英雄。", last(activity).getContent());
        // The "isGetNote" flag and at least 2 notes in the database show that the server history
        // was saved locally. The reopen below depends on this.
        waitFor(() -> chat.getBoolean("isGetNote", false)
                && new ChatNoteStore(app).queryByFlag(0, 20, "").size() >= 2);

        TestSupport.answerLate(() -> ask(activity, "怎么练习补刀？"));
        assertTrue(last(activity).getContent().startsWith("先在训练模式里只用普攻补兵"));
        View question = row(activity, activity.messages.size() - 2);
        assertEquals("怎么练习补刀？", ((TextView) question.findViewById(R.id.tv_chat_msg)).getText().toString());
        // A hidden progress bar on the question row means the question was marked as sent.
        assertEquals(View.GONE, question.findViewById(R.id.chat_pb).getVisibility()); // sent
        List<java.util.Map<String, String>> sent = StandInServer.received("/sendQuestion/");
        assertEquals("怎么练习补刀？", sent.get(sent.size() - 1).get("question"));

        // Reopened: the history, this exchange included, comes from the database.
        ChatActivity again = open();
        assertTrue(again.messages.get(again.messages.size() - 1).getContent().startsWith("先在训练模式"));
        assertEquals("怎么练习补刀？", again.messages.get(again.messages.size() - 2).getContent());
        // The input's autocomplete adapter holds the 3 hot questions fetched on an earlier open.
        assertEquals(3, again.inputEdit.getAdapter().getCount()); // the hot questions fetched before

        // Pulling down at the top asks for the older page; there is none.
        long now = SystemClock.uptimeMillis();
        // Down at y 10, a move to y 400 and up at y 400 together form a pull-down at the top of
        // the list. All three events use the same timestamps.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            again.pullDownView.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 10, step[1], 0));
        }
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The page index has advanced to 2 even though the older page came back empty.
        assertEquals(2, again.pageIndex.intValue());
    }

    @Test
    public void failedSendCanBeResentAndOtherAnswerWorks() {
        ChatActivity activity = open();
        String user = activity.userId;
        // A blank userId makes the send fail, so the message gets sendStatus "1" and shows the
        // fail icon. The id is restored before the resend so that the retry succeeds.
        activity.userId = "";
        activity.inputEdit.setText("亚索出什么装备？");
        activity.send(null);
        waitFor(() -> "1".equals(last(activity).getSendStatus()));
        View failed = row(activity, activity.messages.size() - 1).findViewById(R.id.chat_fail);
        assertEquals(View.VISIBLE, failed.getVisibility());

        activity.userId = user;
        failed.performClick();
        // The resend entry in the fail dialog sends the same question again.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_chat_dialog_resend).performClick();
        waitFor(() -> "1".equals(last(activity).getType()));
        assertEquals("核心是疾行之靴、无尽之刃和饮血剑。", last(activity).getContent());

        // An inexact answer offers "换个答案".
        int pos = activity.messages.size() - 1;
        // The re-answer bar appears under an inexact answer. Its second option asks for another
        // answer: the old message is marked with isSuccess_reAnswer 1, and one new answer is
        // appended.
        View bar = row(activity, pos).findViewById(R.id.ll_reanswer);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.ll_reanswer_tv2).performClick();
        waitFor(() -> activity.messages.size() == pos + 2);
        assertEquals(1, activity.messages.get(pos).getIsSuccess_reAnswer());
        assertEquals("刷完第一轮野怪，三级后看兵线去抓。", last(activity).getContent());
    }

    @Test
    public void emptyInputVoiceCopyLinkAndVideo() {
        ChatActivity activity = open();
        activity.inputEdit.setText("");
        activity.send(null);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // A null view is accepted here because no view has focus. The call opens the voice panel.
        activity.sayPrepare(null); // no view has focus
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_voice).getVisibility());
        activity.startSay(null);
        // With no speech captured, the screen shows its prompt for silence.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("您好像没有说话哦"));

        ask(activity, "怎么练习补刀？");
        View answer = row(activity, activity.messages.size() - 1);
        // A long press on the answer bubble opens a dialog whose copy action puts the answer text
        // on the clipboard.
        answer.findViewById(R.id.rl_chat).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().startsWith("先在训练模式"));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // The answer's text view is found by its "textView" tag. Clicking its first clickable span
        // starts a page, passing the address as the "url" extra.
        TextView link = (TextView) answer.findViewById(R.id.rl_chat).findViewWithTag("textView");
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals("http://ask.example/page/101.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        LinearLayout videos = (LinearLayout) answer.findViewById(R.id.ll_videos_list);
        // Clicking a video name opens a dialog, and its fast-play button starts PlayActivity.
        videos.getChildAt(0).findViewById(R.id.tv_video_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bu_chat_video_fast).performClick();
        List<String> started = List.of(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(PlayActivity.class.getName()), started);
    }
}
