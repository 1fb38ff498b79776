/*
 * Runs the talent page: a bundled HTML asset loads in a JavaScript-enabled WebView, cached talent
 * data is read from the "data" directory, and a TianfuLoadTask thread fetches fresh data when
 * online. Text reaches the page through a javascript:show(...) call.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;

public class TianfuActivity extends BackKeyActivity {
	WebView webView;
	Handler handler = new Handler();
	/**
	 * Set once talent text is in hand; talentText keeps that text for later injection into the
	 * page.
	 */
	boolean dataLoaded;
	boolean pageLoaded;
	String talentText;

	// shows the locally cached talent data if there is any
	private void loadCachedTianfu() {
		String dataFilePath = NetworkUtil.getDirPath(this, "data");
		if (!"".equals(dataFilePath)) {
			File tianfuFile = new File(dataFilePath + "tianfu");
			if (tianfuFile.exists()) {
				try {
					String tianfu = NetworkUtil.readFile(tianfuFile);
					if (tianfu != null && !"".equals(tianfu)) {
						dataLoaded = true;
						talentText = tianfu;
						// The page is called only if pageLoaded is already set; otherwise the text
						// is just stored.
						if (pageLoaded)
							webView.loadUrl("javascript:show('" + talentText
									+ "')");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void fetchTianfu() {
		new Thread(new TianfuLoadTask(this)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			// Called right after finish so the slide animation applies to this exit.
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			break;
		case R.id.reset:
			// Reset asks for confirmation first; only the positive button runs
			// ReShowClickListener, and the negative one just closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle("英雄联盟视频")
					.setMessage("确认重置所有天赋")
					.setPositiveButton(R.string.sure,
							new ReShowClickListener(this))
					.setNegativeButton(R.string.cancle, null).show();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tianfu);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// Both clients are attached before loadUrl so the first page load reports to them.
		webView.setWebChromeClient(new TianfuJsAlertClient(this));
		webView.setWebViewClient(new TianfuWebViewClient(this));
		webView.loadUrl("file:///android_asset/tianfu.html");

		loadCachedTianfu();

		// Network type 0 counts as offline: only the cached data is shown and no fetch starts.
		if (NetworkUtil.getNetworkType(this) == 0)
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
		else
			fetchTianfu();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "天赋");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "天赋");
	}
}
