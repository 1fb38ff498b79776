/*
 * Posted by TianfuLoadTask through the handler. Once the page has loaded and nothing has been
 * shown yet, it sets dataLoaded and passes talentText to the page's show function.
 */
package com.brivolio.activity;

import org.json.JSONObject;

class ShowDelayedRunnable implements Runnable {
	final TianfuLoadTask owner;

	ShowDelayedRunnable(TianfuLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Before the page has loaded, onPageFinished shows talentText instead.
		if (owner.activity.pageLoaded && !owner.activity.dataLoaded) {
			owner.activity.dataLoaded = true;
			owner.activity.webView
					.loadUrl("javascript:show("
							+ jsString(owner.activity.talentText) + ")");
		}
	}

	/**
	 * Escapes the text the same way as ReShowClickListener.
	 */
	private static String jsString(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
}
