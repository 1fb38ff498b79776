package com.brivolio.activity;

import org.json.JSONObject;

/**
 * quote() turns the JSON into a JavaScript string literal passed to the page's show().
 */
class ShowJsRunnable implements Runnable {
    final GoodListFetchTask loader;
    private final String json;

    ShowJsRunnable(GoodListFetchTask loader, String json) {
        this.loader = loader;
        this.json = json;
    }

    public void run() {
        this.loader.activity.webView.loadUrl("javascript:show(" + JSONObject.quote(this.json) + ")");
    }
}
