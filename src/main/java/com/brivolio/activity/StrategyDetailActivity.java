/*
 * Opens one strategy entry as a web page. The "sid" string extra is appended unchanged to a fixed
 * query address and loaded in the layout's WebView, with page tracking on resume and pause.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class StrategyDetailActivity extends BackKeyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		TextView titleText = (TextView) findViewById(R.id.title_bar_title);
		titleText.setText("攻略");
		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new StrategyDetailFinishListener(this));
		WebView webView = (WebView) this.findViewById(R.id.web_view);
		// If "sid" is absent, getStringExtra returns null and the request carries the text "null".
		webView.loadUrl("http://lol.data.example/getSubjectInfo/?sid="+getIntent().getStringExtra("sid"));
		
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-攻略-详情");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-攻略-详情");
	}
}
