/*
 * Chrome client for ResultActivity's web page. It shows JavaScript alerts as native dialogs and
 * copies load progress into the activity's progress bar.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivolio.android.loltools.R;

class ResultWebChromeClient extends WebChromeClient {
	final ResultActivity activity;

	ResultWebChromeClient(ResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
		// 用原生对话框显示页面的 alert
		new AlertDialog.Builder(this.activity).setMessage(message)
				.setPositiveButton(this.activity.getString(R.string.sure), null).create().show();
		// The alert is confirmed at once, before the user taps, so the page's script continues.
		// Returning true tells the WebView that the alert has been handled.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		if (activity.progressBar != null) {
			activity.progressBar.setProgress(newProgress);

			// The bar is hidden at 100 and nothing here shows it again, so later loads in the same
			// page show no progress.
			if (newProgress == 100) {
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
