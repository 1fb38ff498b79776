/*
 * Shows a ranking web page for a single hero inside a WebView, with the hero's English name from
 * the "name_e" extra appended as the query value. JavaScript is enabled, and custom view and
 * chrome clients are set before the page loads. The back key first steps through the WebView's
 * history and only leaves the screen when there is none left.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class HeroDashenActivity extends BackKeyActivity {
	TextView backButton = null;
	Bundle extras = null;
	WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail_dashen);
		extras = getIntent().getExtras();

		backButton = (TextView) findViewById(R.id.dashen_back);
		backButton.setOnClickListener(new DashenBackListener(this));
		webView = (WebView) findViewById(R.id.dashen_webview);
		String heroEnName = extras.getString("name_e");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DashenWebViewClient(this));
		webView.setWebChromeClient(new DashenChromeClient(this));

		webView.loadUrl("http://lolbox.duowan.com/phone/heroTop10Players.php?hero="
				+ heroEnName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the pages visited inside the WebView before it falls through to the
		// superclass handling.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-大神");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-大神");
	}
}
