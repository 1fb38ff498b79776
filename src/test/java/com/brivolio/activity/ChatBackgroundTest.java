/*
 * Runs the background answer and announcement paths against StandInServer in one Application. A
 * question is posted with QuestionSendTask, then a push is handed to MyReceiver, and the
 * ChatService it starts is built and started. The tests then wait for the chat preference flags,
 * broadcasts, notifications and saved notes the service produces. One test runs the service's
 * pollTask by hand with AppConfig.lastTime moved back, to reach the reminders. Another advances
 * the main looper clock to drive NoticeService: one announcement id notifies once, and turning
 * push off stops the polling.
 */
package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;
import com.brivolio.receiver.MyReceiver;
import com.brivolio.util.AppConfig;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answers in the background (MyReceiver, ChatService) and announcements (NoticeService). */
@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The chat preferences file holds the user id and the answer flags these tests wait for.
     */
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void user() {
        // Each test waits until a userID has been stored, because questions and polls are sent
        // under it.
        waitFor(() -> !chat.getString("userID", "").isEmpty());
    }

    private String tip(Notification notification) {
        // The notification's RemoteViews are inflated to read the tip shown in title_info.
        View shown = notification.contentView.apply(app, null);
        return ((TextView) shown.findViewById(R.id.title_info)).getText().toString();
    }

    /** A push as the push client delivers it; returns the ChatService it starts, started. */
    static ChatService push(Application app, String extras) {
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // Calls the receiver directly with the push client's message action and extras, as a
        // delivered push would.
        new MyReceiver().onReceive(app, push);
        // The receiver must start ChatService; the Intent it recorded is then used to build the
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and startId 1 runs the service as a
        // startService call would.
        return Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void pushedAnswerIsSavedBroadcastAndNotified() {
        AppConfig.mode = 1; // quick chat not in front
        assertTrue(QuestionSendTask.post(app, chat.getString("userID", ""), "", "怎么练习补刀？"));
        // mid 0 is the quick-chat answer; the expert case later pushes mid 7.
        push(app, "{\"mid\":0}");
        // chatNotes turns true once the answer is stored, which marks the end of the service's
        // background fetch.
        waitFor(() -> chat.getBoolean("chatNotes", false));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "android.CHAT_RECEIVER".equals(intent.getAction()) && "red".equals(intent.getStringExtra("flag"))));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您的问题有答案啦", notification.tickerText);
        // Tapping the notification opens an Intent that carries flag true.
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getBooleanExtra("flag", false));
        // The stored note holds the reply from the usual /getAnswer/ route.
        assertTrue(new com.brivolio.db.ChatNoteStore(app).queryByFlag(0, 5, "").get(0).getContent().startsWith("先在训练模式"));

        // An expert's answer marks that expert.
        assertTrue(QuestionSendTask.post(app, chat.getString("userID", ""), "7", "打野什么时候去抓人？"));
        push(app, "{\"mid\":7,\"nick_name\":\"小鱼老师\"}");
        waitFor(() -> chat.getBoolean("chatNotes_erpert", false));
        // Expert ids are stored each with a trailing #, so one answer from expert 7 gives "7#".
        assertEquals("7#", chat.getString("has_new_expert_answer", ""));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "red_expert".equals(intent.getStringExtra("flag")) && "7".equals(intent.getStringExtra("midFromService"))));
    }

    @Test
    public void answerNotMatchingTheQuestionIsSavedAndNotifiedToo() {
        AppConfig.mode = 1;
        // Replaces /getAnswer/ with a reply whose flag is 1, the case the test name calls not
        // matching the question. It must still be saved and notified.
        TestSupport.withRoute("/getAnswer/", usual -> req -> "{\"error_code\":0,\"flag\":1,\"result\":{\"answer\":\"换个问法试试吧\",\"nick_name\":\"1006快问\"}}", () -> {
            push(app, "{\"mid\":0}");
            waitFor(() -> chat.getBoolean("chatNotes", false));
        });
        assertEquals("您的问题有答案啦", shadowOf(notifications).getAllNotifications().get(0).tickerText);
        assertEquals("换个问法试试吧", new com.brivolio.db.ChatNoteStore(app).queryByFlag(0, 5, "").get(0).getContent());
    }

    @Test
    public void unansweredQuestionBringsRemindersAfterHalfAnHourAndSixHours() {
        // A push with null extras still starts ChatService. Its pollTask is then run directly
        // rather than on its timer.
        ChatService service = push(app, null);
        // Marks the question unanswered, so polling takes the reminder branch.
        chat.edit().putBoolean("isgetAnswer_", false).commit();
        AppConfig.unreadCount = 0;
        // 31 minutes ago is past the half-hour mark but short of six hours.
        AppConfig.lastTime = new Date().getTime() - 31 * 60 * 1000L;
        service.pollTask.run();
        // Looked up by the id R.drawable.ic_launcher; the later reminder is read under the same
        // id.
        assertEquals("您可以重新提问尽快获得答复哦", tip(shadowOf(notifications).getNotification(R.drawable.ic_launcher)));
        service.pollTask.run(); // only once
        // Seven hours ago is past the six-hour mark, so the second reminder comes due.
        AppConfig.lastTime = new Date().getTime() - 7 * 3600 * 1000L;
        service.pollTask.run();
        assertEquals("您的问题可能被快递员弄丢了,请您在发一遍", tip(shadowOf(notifications).getNotification(R.drawable.ic_launcher)));
    }

    @Test
    public void announcementNotifiedOnceAndNotWhenPushIsOff() {
        // A boot broadcast starts NoticeService first and ChatService second.
        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent notice = shadowOf(app).getNextStartedService();
        assertEquals(NoticeService.class.getName(), notice.getComponent().getClassName());
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildService(NoticeService.class, notice).create();
        // Moving the main looper clock ahead ten minutes lets the service's scheduled announcement
        // check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // lastPushiId records the id of the last announcement notified; the usual /push/ route
        // gives id 1.
        waitFor(() -> shadowOf(notifications).size() == 1
                && app.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).getInt("lastPushiId", 0) == 1);
        // Cleared, so any second notification would show up on its own.
        notifications.cancelAll();
        // Counting the requests to /push/ proves the next check really ran.
        int before = StandInServer.received("/push/").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> StandInServer.received("/push/").size() > before);
        long settle = System.currentTimeMillis() + 500; // the fetch reads the answer
        waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(0, shadowOf(notifications).size()); // same id: no second notification

        // Forgetting the last id would allow a repeat notification, so only the push switch can
        // account for none appearing.
        app.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).edit().clear().commit();
        // Turning push_setting off stops announcement polling.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("push_setting", false).commit();
        int asked = StandInServer.received("/push/").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Another ten minutes brings no new /push/ request at all.
        assertEquals(asked, StandInServer.received("/push/").size());
        assertEquals(0, shadowOf(notifications).size());
    }
}
