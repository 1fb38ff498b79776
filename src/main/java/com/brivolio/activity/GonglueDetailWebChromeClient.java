/*
 * Mirrors the detail WebView's load progress onto the activity's progress bar, and hides the bar
 * once progress reaches 100.
 */
package com.brivolio.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GonglueDetailWebChromeClient extends WebChromeClient {
    final GonglueDetailActivity activity;

    GonglueDetailWebChromeClient(GonglueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) { // 载入进度改变而触发
        super.onProgressChanged(view, progress);
        // When the activity has no progress bar, progress updates are ignored.
        if (activity.progressBar == null) {
            return;
        }

        activity.progressBar.setProgress(progress);
        if (progress == 100) { // 载入完成
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
