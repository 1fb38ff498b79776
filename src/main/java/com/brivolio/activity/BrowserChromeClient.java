/*
 * Shows a BrowerActivity web view's JavaScript alerts as native dialogs with a single button
 * labelled by the sure string. It also mirrors page-load progress on the activity's progress bar
 * and hides the bar when progress reaches 100.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivolio.android.loltools.R;

class BrowserChromeClient extends WebChromeClient{
	final BrowerActivity activity;
	
	BrowserChromeClient(BrowerActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(this.activity).setMessage(message)
				.setPositiveButton(this.activity.getString(R.string.sure), null)
				.create().show();
		// Confirming at once, before the user taps the button, lets the page's script continue.
		// Returning true tells WebView the alert was handled, so it shows no dialog of its own.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The progress bar may be null, and then progress is simply not shown.
		if (this.activity.progressBar != null) {
			this.activity.progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				this.activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
