/*
 * Refresh click handler that calls startCare on the web-view activity, the same action as a
 * non-care button click.
 */
package com.brivolio.activity;

import android.view.View;

class WebViewRefreshClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.startCare();
	}

	
	WebViewRefreshClickListener(CommonWebViewActivity activity)
	{
		this.activity=activity;
	}
	private final CommonWebViewActivity activity;
	

}
