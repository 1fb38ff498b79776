/*
 * Applies goods-list load results on the UI thread. It holds the activity only through a
 * WeakReference, so a queued message does not keep the activity reachable. GoodsListLoadTask sends
 * 0 on failure, 3 for an empty page and 5 with a page of items; codes 1, 2 and 4 come from other
 * senders.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Goods;

import java.lang.ref.WeakReference;
import java.util.List;

class GoodsListHandler extends Handler {
    private WeakReference<GoodsListActivity> activityRef;

    public GoodsListHandler(GoodsListActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void handleMessage(Message msg) {
        GoodsListActivity activity = this.activityRef.get();
        switch (msg.what) {
            case 0:
                // Only page 1 shows the full-screen load tip, so it is hidden only in that case.
                if (activity.page == 1) {
                    activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                }
                // loading is reset to false before the timeout toast is shown.
                activity.loading = false;
                Toast.makeText(activity, "网络连接超时", Toast.LENGTH_LONG).show();
                return;
            case 1:
                if (activity.page == 1) {
                    activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                    return;
                }
                // On later pages the footer text changes to say there is nothing more.
                activity.footerView.setText("没有了");
                return;
            case 2:
                activity.refreshList();
                return;
            case 3:
                activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                Toast.makeText(activity, "无数据", Toast.LENGTH_LONG).show();
                return;
            case 4:
                activity.initMenu();
                return;
            case 5:
                // The page built by the background task is appended on the UI thread, and the grid
                // is then refreshed.
                activity.goods.addAll((List<Goods>) msg.obj);
                activity.refreshList();
                return;
            default:
                return;
        }
    }
}
