/*
 * Applies the message codes that the category and page load tasks post for the list activity, on
 * the thread that created this handler. The activity is held weakly, so messages that arrive after
 * it has been collected are ignored.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.lang.ref.WeakReference;
import java.util.List;

class GonglueListHandler extends Handler {

    private WeakReference<GonglueListActivity> activityRef;

    public GonglueListHandler(GonglueListActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        GonglueListActivity activity = activityRef.get();
        if (activity == null) {
            // 界面已被回收
            return;
        }
        switch (msg.what) {
            // Failed request: the first page hides its loading tip, and loading is cleared so a
            // later scroll can retry.
            case 0:
                if (activity.page == 1) {
                    activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                }
                activity.loading = false;
                Toast.makeText(activity, "网络连接超时", Toast.LENGTH_LONG).show();
                break;
            // Empty page: on page 1 this only hides the tip, and on later pages the footer marks
            // the end.
            case 1:
                if (activity.page == 1) {
                    activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                } else {
                    activity.footerView.setText("没有了");
                }
                break;
            case 2:
                activity.refreshList();
                break;
            case 3:
                activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                Toast.makeText(activity, "无数据", Toast.LENGTH_LONG).show();
                break;
            case 4:
                activity.initMenu();
                break;
            case 5:
                // msg.obj is the page list built by GonglueListLoadTask; appending here changes
                // items on the handler's thread, where the adapter reads it.
                activity.items.addAll((List<ArticleItem>) msg.obj);
                activity.refreshList();
                break;

            default:
                break;
        }
    }
}
