/*
 * Mirrors the WebView's load progress, 0 to 100, onto the detail screen's progress bar and hides
 * the bar once loading reaches 100.
 */
package com.brivolio.activity.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient {

	final NewsDetailActivity activity;

	DetailChromeClient(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// progressBar stays null unless onCreate started loading the article.
		if (activity.progressBar != null) {
			activity.progressBar.setProgress(progress);
			if (progress == 100)
				activity.progressBar.setVisibility(View.GONE);
		}
	}

}
