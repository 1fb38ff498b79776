/*
 * Covers the expert side of chat. The expert list shows online state, and new-answer badges taken
 * from the "has_new_expert_answer" preference. ExpertChatActivity sends a question and shows the
 * answer, refuses sending to an offline expert, and turns the related questions of a stored answer
 * into links. AnswerActivity shows an expert's profile. Tests share the "chat" preferences with
 * the app, and each one waits for a userID first. Some tests reset the static AppConfig.userId.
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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.util.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Expert list, expert chat (ExpertChatActivity), expert profile. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void user() {
        waitFor(() -> !chat.getString("userID", "").isEmpty());
    }

    /**
     * Reads the text of a TextView inside a row by id; the cast fails if that id is not a
     * TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOnlineStateAndNewAnswersAndOpensTheChat() {
        // "8#" is expected to badge the second expert only, while the first (mid 7) shows no
        // badge.
        chat.edit().putString("has_new_expert_answer", "8#").commit();
        ExpertActivity activity = Robolectric.buildActivity(ExpertActivity.class).setup().get();
        // The experts list fills asynchronously; the server returns two.
        waitFor(() -> activity.experts.size() == 2);
        ListView list = (ListView) activity.findViewById(R.id.lv_expert);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("小鱼老师", text(first, R.id.expert_name));
        assertEquals(R.drawable.chat_online, shadowOf(((android.widget.ImageView) first.findViewById(R.id.expert_online)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, first.findViewById(R.id.expert_new).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.expert_new).getVisibility());

        // The click hands on the first expert's mid and online status as strings.
        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("mid"));
        assertEquals("1", open.getStringExtra("online_status"));
    }

    @Test
    public void expertChatAnswersAndOfflineExpertCannotBeWritten() {
        Intent intent = new Intent(app, ExpertChatActivity.class).putExtra("mid", "7")
                .putExtra("online_status", "1").putExtra("nick_name", "小鱼老师");
        ExpertChatActivity expertChat = Robolectric.buildActivity(ExpertChatActivity.class, intent).setup().get();
        assertEquals("小鱼老师", expertChat.chatTipView.getText().toString());
        expertChat.inputEdit.setText("打野什么时候去抓人？");
        // The send happens inside answerLate, and the wait ends only once the last message has
        // type "1", which the lines below treat as the expert's answer.
        TestSupport.answerLate(() -> {
            expertChat.send(null);
            waitFor(() -> expertChat.messages.size() >= 2 && "1".equals(expertChat.messages.get(expertChat.messages.size() - 1).getType()));
        });
        MessageContext answer = expertChat.messages.get(expertChat.messages.size() - 1);
        assertEquals("刷完第一轮野怪，三级后看兵线去抓。", answer.getContent());
        // The answer carries the expert's mid as its flag.
        assertEquals("7", answer.getFlag());
        // An answer row recycled for the greeting at the top keeps no long press.
        View answerRow = expertChat.listView.getAdapter().getView(expertChat.messages.size() - 1, null, expertChat.listView);
        assertFalse(expertChat.listView.getAdapter().getView(0, answerRow, expertChat.listView).findViewById(R.id.rl_chat).hasOnLongClickListeners());

        Intent offline = new Intent(app, ExpertChatActivity.class).putExtra("mid", "8").putExtra("online_status", "0");
        ExpertChatActivity offlineChat = Robolectric.buildActivity(ExpertChatActivity.class, offline).setup().get();
        // With online_status "0", sayPrepare only shows the offline toast.
        offlineChat.sayPrepare(null);
        assertEquals("专家离线状态,不能发送信息哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedAnswerShowsRelatedQuestionsThatOpenTheQuestion() {
        // userId is static, so it is reset here to keep an earlier test's value out of this one.
        AppConfig.userId = "";
        assertTrue(QuestionSendTask.post(app, chat.getString("userID", ""), "7", "新手该怎么配符文？"));
        ChatBackgroundTest.push(app, "{\"mid\":7,\"nick_name\":\"小鱼老师\"}");
        // The push sets the expert flag; waiting on it means the answer is stored before the chat
        // screen reads it.
        waitFor(() -> chat.getBoolean("chatNotes_erpert", false));
        Intent intent = new Intent(app, ExpertChatActivity.class).putExtra("mid", "7").putExtra("online_status", "1");
        ExpertChatActivity expertChat = Robolectric.buildActivity(ExpertChatActivity.class, intent).setup().get();
        waitFor(() -> expertChat.messages.size() > 0);
        View row = expertChat.listView.getAdapter().getView(expertChat.messages.size() - 1, null, expertChat.listView);
        // The related questions sit in the view tagged "textView": two questions joined by a
        // newline, each carrying a ClickableSpan.
        TextView links = (TextView) row.findViewWithTag("textView");
        Spanned text = (Spanned) links.getText();
        assertEquals("怎么练习补刀？\n亚索出什么装备？", text.toString());
        // Span 1 is the second question, and clicking it opens the question screen with qid "102".
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(links);
        Intent next = shadowOf(expertChat).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("qid"));
    }

    @Test
    public void profileShowsTheExpertAndOpensTheChat() {
        AppConfig.userId = "";
        AnswerActivity profile = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(app, AnswerActivity.class).putExtra("mid", "7")).setup().get();
        // The profile loads asynchronously, so a non-empty tvOne marks the load as done; the
        // screen appends units to the numbers.
        waitFor(() -> profile.tvOne.getText().length() > 0);
        assertEquals("小鱼老师", profile.nickNameText.getText().toString());
        assertEquals("钻石", profile.levelText.getText().toString());
        assertEquals("6个", profile.tvOne.getText().toString());
        assertEquals("3名", profile.tvTwo.getText().toString());
        assertEquals("320个", profile.tvThree.getText().toString());
        assertEquals("专攻补刀和打野", profile.tvFour.getText().toString());
        profile.findViewById(R.id.bu_expert).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ExpertChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("mid"));
    }
}
