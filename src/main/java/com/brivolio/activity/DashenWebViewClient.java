/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true stops the system from handling it.
 */
package com.brivolio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DashenWebViewClient extends WebViewClient {
	final HeroDashenActivity activity;

	DashenWebViewClient(HeroDashenActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
