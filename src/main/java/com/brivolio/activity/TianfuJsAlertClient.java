/*
 * Shows each JavaScript alert from the page as a native AlertDialog with the message and a single
 * button.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivolio.android.loltools.R;

class TianfuJsAlertClient extends WebChromeClient{
	final TianfuActivity activity;
	TianfuJsAlertClient(TianfuActivity activity) {
		this.activity=activity;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
	  new AlertDialog.Builder(activity)
	            .setTitle("提示信息")
	            .setMessage(message)
	            .setPositiveButton(activity.getString(R.string.sure), null)
	            .create()
	            .show();
	  // Confirming at once lets the script continue without waiting for the dialog, and returning
	  // true marks the alert as handled.
	  result.confirm();
	  return true;
	}
}
