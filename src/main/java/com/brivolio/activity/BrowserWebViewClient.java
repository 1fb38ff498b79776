/*
 * Keeps link navigation inside the activity's WebView, first showing the activity's progress bar,
 * when present, with a 0–100 range.
 */
package com.brivolio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	BrowserWebViewClient(BrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setMax(100);
		}

		// Returning true tells the WebView that this client has already handled the URL.
		view.loadUrl(url);
		return true;
	}

	final BrowerActivity activity;
}
