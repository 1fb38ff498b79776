/*
 * Gathers Robolectric shadows for the tab classes. The empty shadows declare no implementations,
 * so the real framework code runs for those classes. Manager replaces LocalActivityManager: it
 * builds each tab id's Activity once through Robolectric's full setup, reuses it on later starts
 * with the same id, and makes the latest id current. Lifecycle dispatches from the group are
 * ignored, because each child has already been taken through setup.
 */
package com.brivolio;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host fill-in for TabActivity (registered in robolectric.properties): Robolectric's TabHost never
 * starts a tab's Intent activity, so these empty shadows let the real TabHost, TabActivity and
 * ActivityGroup run, and LocalActivityManager starts each tab's activity as a device would.
 */
public final class TabHostFillIn {
    private TabHostFillIn() {}

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class Spec {}

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {}

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivity {}

    @Implements(LocalActivityManager.class)
    public static class Manager {
        /**
         * Built activities keyed by tab id, one per id for the manager's lifetime.
         */
        private final Map<String, Activity> activities = new HashMap<>();
        private String currentId;

        @Implementation
        @SuppressWarnings("unchecked")
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            Activity activity = activities.get(id);
            if (activity == null) {
                // The class comes from the Intent's explicit component, so every tab Intent must
                // name a class, or getComponent returns null here.
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup runs create, start, postCreate, resume and visible, leaving the child as
                // if it were in front.
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                activities.put(id, activity);
            }
            currentId = id;
            // TabHost shows the returned window's decor view as the tab's content.
            return activity.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null until a tab has been started.
            return activities.get(currentId);
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return activities.get(id);
        }

        /**
         * Children were already taken through setup, so the group's lifecycle calls are dropped
         * rather than passed on.
         */
        @Implementation
        protected void dispatchCreate(android.os.Bundle state) {}

        @Implementation
        protected void dispatchResume() {}

        @Implementation
        protected void dispatchPause(boolean finishing) {}

        @Implementation
        protected void dispatchStop() {}

        @Implementation
        protected void dispatchDestroy(boolean finishing) {}
    }
}
