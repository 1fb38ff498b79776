/*
 * Reports page-load progress for WebLinkActivity on its progress bar and logs each value.
 */
package com.brivolio.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebLinkChromeClient extends WebChromeClient{
	final WebLinkActivity activity;
	
	WebLinkChromeClient(WebLinkActivity activity){
		this.activity = activity;
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (this.activity.progressBar != null)
		{
			Log.i("ceshi", newProgress+"");
			this.activity.progressBar.setProgress(newProgress);
			if (newProgress == 100)
			{
				this.activity.progressBar.setVisibility(View.GONE);
				// Clearing the field after 100 makes later progress callbacks skip the bar through
				// the null check above.
				this.activity.progressBar = null;
			}

		}
	}
}
