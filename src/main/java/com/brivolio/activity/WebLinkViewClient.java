/*
 * Reveals the link_back view once a page finishes loading and keeps link navigation inside the
 * same WebView.
 */
package com.brivolio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivolio.android.loltools.R;

class WebLinkViewClient extends WebViewClient{
	final WebLinkActivity activity;
	
	WebLinkViewClient(WebLinkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.findViewById(R.id.link_back).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps each followed link in this view instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
