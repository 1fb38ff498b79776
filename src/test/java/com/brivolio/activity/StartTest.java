/*
 * Follows the app from its launcher entry. LoadActivity stays up for a delay while the user ID is
 * registered and the Q&A switch state is read, then opens MainActivity with five tabs and the chat
 * tab in front. Other tests check that the switch poll waits after an unreadable reply, that the
 * home-screen shortcut is sent only on the first start, and that the chat tab shows its grid of
 * recommended themes. launch and label are shared with StartApp.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;
import com.brivolio.util.AppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (LoadActivity, SpeechApp, MainActivity's tabs) and the chat tab's recommended themes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The "chat" preferences are where the app keeps the registered userID.
     */
    private final SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** Starts LoadActivity as the launcher does and returns the intent it opens after its delay. */
    static Intent launch(Application app) {
        // ACTION_MAIN with CATEGORY_LAUNCHER gives LoadActivity the same intent a launcher would
        // send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoadActivity.class);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, launcher).setup().get();
        SharedPreferences chat = app.getSharedPreferences("chat", Context.MODE_PRIVATE);
        // While the splash shows, the app registers its user and reads the Q&A switch.
        TestSupport.waitFor(() -> !chat.getString("userID", "").isEmpty() && AppConfig.state == 1);
        assertNull(shadowOf(load).peekNextStartedActivity()); // the splash stays for its delay
        // Advancing the main looper by 1200 ms runs the delayed hand-off. The splash must then be
        // finishing, and the intent it started is returned and consumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(load.isFinishing());
        return shadowOf(load).getNextStartedActivity();
    }

    static String label(View indicator) {
        // The first text found in a tab indicator is taken as its label.
        return TestSupport.texts(indicator).get(0);
    }

    @Test
    public void splashOpensMainWithFiveTabsChatInFront() {
        Intent next = launch(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabWidget tabs = main.getTabWidget();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) labels.add(label(tabs.getChildTabViewAt(i)));
        // Order matters: tab 0 is 问答, the tab that hosts OpenChatActivity and its grid.
        assertEquals(List.of("问答", "资讯", "战绩", "英雄", "资料"), labels);
        assertEquals(0, main.getTabHost().getCurrentTab());
        assertTrue(main.getCurrentActivity() instanceof OpenChatActivity);
        assertTrue(main.getTabHost().getCurrentView().findViewById(R.id.open_gridview).isShown());
    }

    @Test
    public void switchPollWaitsAfterAReplyItCannotRead() throws InterruptedException {
        StandInServer server = StandInServer.ensureStarted();
        // register returns the handler it replaces. It is kept in usual and put back in finally,
        // so later tests get the normal reply.
        StandInServer.Handler usual = server.register("/switchStatus/", req -> "<html>维护中</html>");
        // Counting from the current total keeps requests the app made earlier out of the check.
        int before = StandInServer.received("/switchStatus/").size();
        // Casting the Application to SpeechApp works only because it is the app's application
        // class; the runnable needs it.
        Thread poll = new Thread(new LoopSwitchStatusRunnable((SpeechApp) app));
        try {
            poll.start();
            TestSupport.waitFor(() -> StandInServer.received("/switchStatus/").size() > before);
            // Half a second is long enough for an immediate re-poll after the unreadable reply to
            // show up in the count.
            Thread.sleep(500);
            // This poll and at most the app's own, each once.
            assertTrue(StandInServer.received("/switchStatus/").size() <= before + 2);
        } finally {
            // Interrupting the thread and restoring the route run even when an assertion fails.
            poll.interrupt();
            server.register("/switchStatus/", usual);
        }
    }

    @Test
    public void shortcutOnFirstStartOnly() {
        launch(app);
        // Both launches share the app's preferences, so the second counts as a later start and
        // must not add a shortcut.
        launch(app);
        List<Intent> shortcuts = new ArrayList<>();
        // Only broadcasts with the install-shortcut action are counted; the single one must carry
        // the app name.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) shortcuts.add(intent);
        }
        assertEquals(1, shortcuts.size());
        assertEquals(app.getString(R.string.app_name), shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }

    @Test
    public void chatTabShowsServerThemes() {
        // The theme request carries the registered userID, so the test waits for registration
        // first. The last request's user field must equal that ID.
        TestSupport.waitFor(() -> !chat.getString("userID", "").isEmpty());
        OpenChatActivity open = Robolectric.buildActivity(OpenChatActivity.class, new Intent(app, OpenChatActivity.class)).setup().get();
        TestSupport.waitFor(() -> open.loadingLayout.getVisibility() == View.GONE);

        GridView grid = (GridView) open.findViewById(R.id.open_gridview);
        assertEquals(6, grid.getAdapter().getCount()); // five themes, padded to full rows
        View hot = grid.getAdapter().getView(0, null, grid), counted = grid.getAdapter().getView(1, null, grid);
        assertEquals("新手入门", ((TextView) hot.findViewById(R.id.open_item_name)).getText().toString());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.open_item_hot).getVisibility());
        assertEquals("英雄出装", ((TextView) counted.findViewById(R.id.open_item_name)).getText().toString());
        assertEquals("5", ((TextView) counted.findViewById(R.id.open_item_count)).getText().toString());
        // Recycled cells: the blank filler shows no theme; a counted theme shows its count again.
        View filler = grid.getAdapter().getView(5, hot, grid);
        assertEquals("", ((TextView) filler.findViewById(R.id.open_item_name)).getText().toString());
        assertEquals(View.GONE, filler.findViewById(R.id.open_item_hot).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, filler, grid).findViewById(R.id.open_item_count).getVisibility());
        List<Map<String, String>> asked = StandInServer.received("/recommTheme/loldata/");
        assertEquals(chat.getString("userID", ""), asked.get(asked.size() - 1).get("user"));
    }
}
