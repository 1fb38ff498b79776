/*
 * The on-screen back button and hardware BACK share one path: onClick calls onKeyDown with
 * KEYCODE_BACK and a null event. fullScreen is never set in this class, only read to decide
 * whether BACK closes the custom view or leaves the screen.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

/**
 * The web live page (channel 1423). Its LiveChromeClient shows HTML5 video full screen in place of
 * the WebView; back leaves full screen first.
 */
public class WebLiveActivity extends BackKeyActivity implements View.OnClickListener {
	boolean fullScreen;
	WebView webView;
	LiveChromeClient chromeClient;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_live);
		findViewById(R.id.activity_back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting any WebViewClient keeps link navigation inside this WebView instead of handing
		// it to a browser app.
		webView.setWebViewClient(new WebViewClient());
		// The client is also kept in chromeClient so BACK can call onHideCustomView on it.
		webView.setWebChromeClient(chromeClient = new LiveChromeClient(this));
		webView.loadUrl(getString(R.string.web_live_url));
	}

	@Override
	public void onClick(View v) {
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In full screen, BACK only hides the custom view and consumes the key, leaving the
		// activity open.
		if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
			chromeClient.onHideCustomView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// Must pair with onPageStart in onResume under the same page name.
		StatService.onPageEnd(this, "直播-网页");
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		StatService.onPageStart(this, "直播-网页");
	}
}
