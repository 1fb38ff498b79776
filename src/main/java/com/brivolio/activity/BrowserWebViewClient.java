package com.brivolio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	BrowserWebViewClient(BrowerActivity paramBrowerActivity) {
		activity = paramBrowerActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		// The progress bar is optional; when present it is shown with a 0 to 100 range before each
		// load.
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(0);
			activity.progressBar.setMax(100);
		}

		// Loading here and returning true keeps every link inside this WebView.
		paramWebView.loadUrl(paramString);
		return true;
	}

	final BrowerActivity activity;
}
