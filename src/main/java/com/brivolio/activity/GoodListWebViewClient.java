package com.brivolio.activity;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivolio.android.loltools.R;

import org.json.JSONObject;

class GoodListWebViewClient extends WebViewClient {
    final GoodListActivity activity;

    GoodListWebViewClient(GoodListActivity activity) {
        this.activity = activity;
    }

    /**
     * Notify the host application that a page has finished loading. This method
     * is called only for main frame. When onPageFinished() is called, the
     * rendering picture may not be updated yet. To get the notification for the
     * new Picture, use
     * {@link WebView.PictureListener#onNewPicture(WebView, Picture)}.
     *
     * @param view The webview initiating the callback.
     * @param url The url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoaded = true;

        // Data waiting in pendingData is passed to the page's show() once the page has loaded.
        if (activity.pendingData != null) {
            // 显示数据
            activity.webView.loadUrl("javascript:show("
                + toJsStringLiteral(activity.pendingData) + ")");
        }
    }

    /**
     * 将字符串转为JavaScript字符串字面量
     */
    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Give the host application a chance to take over the control when a new
     * url is about to be loaded in the current WebView. If WebViewClient is not
     * provided, by default WebView will ask Activity Manager to choose the
     * proper handler for the url. If WebViewClient is provided, return true
     * means the host application handles the url, while return false means the
     * current WebView handles the url.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     *         and handle the url itself, otherwise return false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("aa", "url=" + url);

        if (url.trim().startsWith("app://")) {
            // 装备id
            String goodId = url.trim().substring(6);
            if (goodId != null && !"".equals(goodId)) {
                // 开装备详情界面
                activity.startActivity(new Intent(activity,
                    GoodDetailActivity.class).putExtra("id", Integer.parseInt(goodId)));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        return true;
    }

}
