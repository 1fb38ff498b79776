/*
 * Chrome client for the common web screen. It shows page alerts as native dialogs and moves the
 * activity's progress bar with load progress.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivolio.android.loltools.R;

class CommonWebChromeClient extends WebChromeClient {

    CommonWebChromeClient(CommonWebViewActivity activity)
    {
        this.activity=activity;
    }

    private final CommonWebViewActivity activity;



    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(activity.getString(R.string.sure), null).create().show();
        // The script is released at once, before the user taps the dialog; returning true tells
        // the web view that the alert was handled.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (activity.progressBar!=null) {
            activity.progressBar.setProgress(newProgress);
            // The bar is hidden once loading reaches 100; a null bar is skipped entirely.
            if (newProgress==100) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }

    }
}
