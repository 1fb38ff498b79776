/*
 * Dialog button that calls reShow in the page with activity.talentText.
 */
package com.brivolio.activity;

import android.content.DialogInterface;

import org.json.JSONObject;

class ReShowClickListener implements DialogInterface.OnClickListener {
	final TianfuActivity activity;
	ReShowClickListener(TianfuActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.webView.loadUrl("javascript:reShow("+jsString(activity.talentText)+")");
	}
	
	/**
	 * JSON-quotes the text; % is escaped because loadUrl percent-decodes javascript: URLs, and
	 * U+2028/U+2029 because older JavaScript rejects them raw in string literals.
	 */
	private static String jsString(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
	
}
