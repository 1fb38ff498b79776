/*
 * Shows one guide article in a WebView, loading a URL made of the gonglue_info_url string followed
 * by the "id" intent extra. If the network state is 0 or the id is missing, it shows a toast and
 * loads nothing. Pause and resume are passed on to the WebView and reported to StatService under
 * one page name.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class GonglueDetailActivity extends BackKeyActivity {

	private WebView webView;

    ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gonglue_detail);
		findViewById(R.id.activity_back).setOnClickListener(
				new GonglueDetailBackListener(this));
		webView = (WebView) findViewById(R.id.web_view);

        // A default of -1 marks a missing extra, so a real article id can never be -1.
        int id = getIntent().getIntExtra("id", -1);
		// The network check runs first, so when offline with no id, only the no-network toast
		// appears.
		if (NetworkUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
		} else if (id == -1) {
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		} else {
            progressBar = (ProgressBar) findViewById(R.id.pb);
            progressBar.setVisibility(View.VISIBLE);
            progressBar = (ProgressBar) findViewById(R.id.pb);
            // The bar's maximum is set to 100 before the chrome client is attached and loading
            // starts.
            progressBar.setMax(100);

            webView.setWebChromeClient(new GonglueDetailWebChromeClient(this));

			// The id is appended as decimal text, so id 12 loads the base URL followed by "12".
			webView.loadUrl(getString(R.string.gonglue_info_url) + id);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
		// onResume starts the page under this exact name, so the two names must stay identical for
		// StatService to pair them.
		StatService.onPageEnd(this, "攻略详情");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
		StatService.onPageStart(this, "攻略详情");
	}

}
