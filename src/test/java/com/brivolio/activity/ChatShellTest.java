/*
 * Drives the chat shell under Robolectric against the server that is started once for the class.
 * First it checks MainActivity's three badge icons against the "chatNotes" preference flags and
 * the "android.CHAT_RECEIVER" broadcasts. Then it checks OpenChatActivity's theme grid and its
 * start buttons against AppConfig.state. Each test first waits until the "chat" preferences hold a
 * userID, so no screen is built before the user exists. The activities and the broadcasts share
 * that one preferences file, so flags are committed before the activity or broadcast that reads
 * them.
 */
package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The chat tab's badges and back key (MainActivity); the chat landing's theme tap and buttons (OpenChatActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatShellTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same "chat" file the app uses: tests write unread flags here and read back the userID
     * and registrationID that the app stores.
     */
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void user() {
        // The empty-string default means "not assigned yet", so the wait ends only once a
        // non-empty id has been stored.
        waitFor(() -> !chat.getString("userID", "").isEmpty());
    }

    @Test
    public void badgesFollowFlagsAndBroadcastsFirstBackOnlyHints() {
        // commit() writes synchronously, so onCreate already sees the quick-chat flag; the expert
        // badge stays hidden because its own flag is unset.
        chat.edit().putBoolean("chatNotes", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.fastTipIcon.getVisibility());
        assertEquals(View.GONE, main.expertTipIcon.getVisibility());
        assertEquals(View.VISIBLE, main.tipIcon.getVisibility());
        // The push registration id is uploaded and kept.
        waitFor(() -> !chat.getString("registrationID", "").isEmpty());

        // A "red_expert" flag in the broadcast turns on the expert badge without any preference
        // write; delivery is asynchronous, hence the wait.
        app.sendBroadcast(new Intent("android.CHAT_RECEIVER").putExtra("flag", "red_expert").putExtra("midFromService", "7"));
        waitFor(() -> main.expertTipIcon.getVisibility() == View.VISIBLE);

        // Both flags are cleared before the "chatactivity_receiver" broadcast, and the test
        // expects that broadcast to refresh all three badges from them, so all end GONE.
        chat.edit().putBoolean("chatNotes", false).putBoolean("chatNotes_erpert", false).commit();
        app.sendBroadcast(new Intent("android.CHAT_RECEIVER").putExtra("from", "chatactivity_receiver"));
        waitFor(() -> main.tipIcon.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.fastTipIcon.getVisibility());
        assertEquals(View.GONE, main.expertTipIcon.getVisibility());

        // Only one back press is sent: it must show the exit hint toast and leave the activity
        // running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void themeTapOpensItsListAndButtonsFollowTheSwitch() {
        OpenChatActivity open = Robolectric.buildActivity(OpenChatActivity.class).setup().get();
        // The five themes arrive asynchronously; position 1 below is the second theme.
        waitFor(() -> open.chatList.size() == 5);
        GridView grid = (GridView) open.findViewById(R.id.open_gridview);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent hall = shadowOf(open).getNextStartedActivity();
        assertEquals(HallActivity.class.getName(), hall.getComponent().getClassName());
        // The assertions pin position 1 to theme id "2" and from value 2, with the theme's name as
        // content.
        assertEquals("2", hall.getStringExtra("id"));
        assertEquals(2, hall.getIntExtra("from", 0));
        assertEquals("英雄出装", hall.getStringExtra("content"));
        // Seen: the theme's unread count is gone.
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.open_item_count).getVisibility());

        // AppConfig.state is static: 0 makes quick chat show the maintenance toast and start
        // nothing, and 1 lets all three buttons start their screens; the value stays set for later
        // tests.
        AppConfig.state = 0;
        open.start_chat_fast(null);
        assertEquals("问答系统正在维护", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(open).getNextStartedActivity());
        AppConfig.state = 1;
        open.start_chat_expert(null);
        assertEquals(ExpertActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        open.start_chat_fast(null);
        assertEquals(ChatActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        open.start_chat_hall(null);
        assertEquals(HallActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        // Settings: volume keys still reach the system.
        open.findViewById(R.id.chat_setting).performClick();
        // The intent started by the settings button is fed back into buildActivity, so
        // SettingActivity gets the same extras the app would give it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(open).getNextStartedActivity()).setup().get();
        // dispatchKeyEvent returning false means the settings screen does not consume the volume
        // key.
        assertFalse(settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
