/*
 * Starts the app the way a launcher does, through StartTest.launch, then waits for the chat tab's
 * loading layout to hide. It prints the main screen's class name, its tab labels and the texts of
 * the front tab. Apart from the checks inside launch it asserts nothing; its output is meant to be
 * read.
 */
package com.brivolio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.brivolio.TestSupport;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command (README): the app as a user starts it, printing what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StartTest.launch(RuntimeEnvironment.getApplication())).setup().get();
        OpenChatActivity chat = (OpenChatActivity) main.getCurrentActivity();
        // The chat tab loads in the background. Waiting lets the printed texts include what it
        // loaded, and the 100 ms idle runs main-thread work posted after the loading layout hid.
        TestSupport.waitFor(() -> chat.loadingLayout.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TabWidget tabs = main.getTabWidget();
        StringBuilder labels = new StringBuilder();
        // Labels are joined with " | ", with no separator before the first.
        for (int i = 0; i < tabs.getTabCount(); i++) labels.append(i == 0 ? "" : " | ").append(StartTest.label(tabs.getChildTabViewAt(i)));
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", tabs: " + labels);
        System.out.println("Tab \"" + StartTest.label(tabs.getChildTabViewAt(0)) + "\" shows: " + TestSupport.texts(main.getTabHost().getCurrentView()));
    }
}
