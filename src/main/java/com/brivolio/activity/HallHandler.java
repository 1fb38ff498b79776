/*
 * Applies the results of HallActivity's background Q&A requests on the UI thread. Codes 0, 1 and 2
 * match those sent by QaListTask, QaSearchTask and ThemeQaListTask: 0 carries the response text to
 * parse and display, 1 shows the reload prompt and 2 reports that there is no data. Code 3 reports
 * the end of the list and turns off further loading.
 */
package com.brivolio.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.util.ToastUtil;

class HallHandler extends Handler {
    final HallActivity activity;

    HallHandler(HallActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // len is the value parseResults returns for this response; the check below
                // compares it with 10.
                int len = this.activity.parseResults((String) msg.obj);
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
                // The load tip is hidden and the list is shown before the adapter is notified, so
                // the new rows appear at once.
                this.activity.loadTipLayout.setVisibility(View.GONE);
                this.activity.pullList.setVisibility(View.VISIBLE);
                this.activity.adapter.notifyDataSetChanged();
                // fewer than a full page: nothing more to load
                if (len < 10) {
                    // Removing the refresh listener stops further pull-up loads. The footer labels
                    // are blanked, and the last-updated label shows a no-more-data text.
                    this.activity.pullList.setOnRefreshListener((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener) null);
                    this.activity.pullList.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有数据了");
                    this.activity.pullList.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                    this.activity.pullList.getLoadingLayoutProxy(false, true).setPullLabel("");
                }
                // onRefreshComplete runs for every what-0 message, so the pull indicator resets
                // even after the listener has been removed.
                this.activity.pullList.onRefreshComplete();
                return;
            case 1:
                this.activity.loadTipLayout.setVisibility(View.GONE);
                this.activity.reloadText.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.activity.loadTipLayout.setVisibility(View.GONE);
                ToastUtil.show(this.activity, "暂无数据", Toast.LENGTH_SHORT);
                return;
            case 3:
                ToastUtil.show(this.activity, "已经没有数据了", Toast.LENGTH_SHORT);
                // Clearing the listener here also stops further pulls after the end-of-data toast.
                this.activity.pullList.setOnRefreshListener((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener) null);
                return;
            default:
                return;
        }
    }
}
