/*
 * Hosts an in-app WebView that loads the URL passed in the "url" extra, with JavaScript enabled.
 * The title is chosen by the boolean "live" extra, which defaults to false. The back key walks the
 * WebView history before leaving the screen. Pause and resume are forwarded both to the WebView
 * and to Baidu Mobile Statistics.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BaseActivity;

public class BrowerActivity extends BaseActivity {
	private WebView webView;
	ProgressBar progressBar;
	
	@Override
	public void onBackPressed() {
		// Back steps through page history first and finishes the activity only when there is no
		// page to return to or the view is not bound yet.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_brower);
		TextView contentText = (TextView) findViewById(R.id.content);
		boolean isLive = this.getIntent().getBooleanExtra("live", false);
		contentText.setText(isLive ? "直播详情" : "论坛");
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// A max of 100 matches the 0 to 100 scale that WebView uses to report loading progress.
		progressBar.setMax(100);
		this.findViewById(R.id.activity_back).setOnClickListener(new BrowserCloseListener(this));
		// 对webView进行设置
		webView = (WebView) findViewById(R.id.web_view);
		// Pages that rely on scripts need this setting; without it they would render but not run
		// their JavaScript.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setWebViewClient(new BrowserWebViewClient(this));
		// 加载网页
		String url = this.getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		StatService.onPageEnd(this, "内置论坛");
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		StatService.onPageStart(this, "内置论坛");
	}
}
