package com.brivolio.activity;

import org.json.JSONObject;

/**
 * Runs on the UI thread: passes the JSON to the page's show() once the page has loaded, else
 * parks it in pendingData for onPageFinished.
 */
class ShowJsRunnable implements Runnable {
    final GoodListFetchTask loader;
    private final String json;

    ShowJsRunnable(GoodListFetchTask loader, String json) {
        this.loader = loader;
        this.json = json;
    }

    public void run() {
        if (this.loader.activity.pageLoaded) {
            this.loader.activity.webView.loadUrl("javascript:show(" + jsString(this.json) + ")");
        } else {
            this.loader.activity.pendingData = this.json;
        }
    }

    /**
     * Builds a quoted JS literal; % and U+2028/2029 are escaped so the javascript: URL cannot
     * break the script.
     */
    private static String jsString(String text) {
        return JSONObject.quote(text).replace("%", "\\u0025")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
