/*
 * When WebView finishes loading, marks the page as loaded. If talentText is already set, it sets
 * dataLoaded and calls the page's show function with the text.
 */
package com.brivolio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

class TianfuWebViewClient extends WebViewClient{
	final TianfuActivity activity;
	
	TianfuWebViewClient(TianfuActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.pageLoaded=true;
		// If talentText is still null here, ShowDelayedRunnable shows it later.
		if(activity.talentText!=null){
            activity.dataLoaded=true;
            activity.webView.loadUrl("javascript:show("+jsString(activity.talentText)+")");
		}
	}
	
	private static String jsString(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
}
