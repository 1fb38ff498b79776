/*
 * Opens the "url" extra in a JavaScript-enabled WebView above a progress bar. WebLinkChromeClient,
 * WebLinkViewClient and WebLinkCloseListener each receive this activity.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivolio.android.loltools.R;
import com.brivolio.util.BaseActivity;

/**
 * Shows a link from a chat message or an answer ("url" extra) in a WebView.
 */
public class WebLinkActivity extends BaseActivity {
	private WebView webView;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_link);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// WebChromeClient reports progress from 0 to 100, so a max of 100 lets that value be shown
		// directly.
		progressBar.setMax(100);
		findViewById(R.id.link_back).setOnClickListener(new WebLinkCloseListener(this));
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebLinkChromeClient(this));
		webView.setWebViewClient(new WebLinkViewClient(this));
		// Loading starts only after both clients are set, so the first page already goes through
		// them.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView's processing while the activity is hidden; onResume undoes it.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
}
