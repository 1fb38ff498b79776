/*
 * Web view client for ResultActivity that stops links from loading in place and injects a short
 * script after each page finishes.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivolio.android.loltools.R;

class ResultWebViewClient extends WebViewClient {
	final ResultActivity activity;

	ResultWebViewClient(ResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		if (null != this.activity.webView) {
			// The script defines lolbox.openWebViewActivity to navigate to its url, scrolls down
			// 50 pixels and hides the first element with class action-bar.
			this.activity.webView
					.loadUrl("javascript:var lolbox={};lolbox.openWebViewActivity=function(url){window.location=url};window.scrollTo(0,50);document.getElementsByClassName('action-bar')[0].style.display ='none';");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Returning true below cancels every in-place load. Each link except one fixed address
		// opens in a new CommonWebViewActivity, and that one address is dropped.
		if (!"http://lolbox.duowan.com/phone/upgrade/lolbox.apk".equals(url)) {
			this.activity.startActivity(new Intent(this.activity, CommonWebViewActivity.class).putExtra("url", url));
			this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		return true;
	}
}
