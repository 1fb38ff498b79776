/*
 * Handles geolocation prompts and full-screen video for WebLiveActivity. A geolocation request
 * opens a dialog whose answer is passed to the WebView callback. onShowCustomView swaps the
 * activity's web view out of its parent for the page's full-screen view and lets the sensor pick
 * the orientation. onHideCustomView reverses that swap and locks portrait. customView and
 * customViewCallback hold the full-screen state between the two calls, and the activity's
 * fullScreen flag mirrors it.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class LiveChromeClient  extends WebChromeClient{
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback;
	final WebLiveActivity activity;
	
	LiveChromeClient(WebLiveActivity activity){
		this.activity = activity;
	}

   @Override
public void onGeolocationPermissionsShowPrompt(final String origin,
		final GeolocationPermissions.Callback callback) {
	new AlertDialog.Builder(this.activity)
			.setMessage(origin + " 请求获取您的位置信息")
			.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The third argument false means the grant is not remembered, so the
							// origin is asked again on its next request.
							callback.invoke(origin, true, false);
						}
					})
			.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Dismissing the dialog by back or an outside tap counts as a refusal, so the
					// page still gets an answer.
					callback.invoke(origin, false, false);
				}
			})
			.create().show();
}
	@Override
	public void onHideCustomView()
	{
		// Does nothing unless a custom view is currently showing.
		if (this.customView != null){
			if (this.customViewCallback != null){
				// The callback is notified once and then cleared, so it cannot be called a second
				// time.
				this.customViewCallback.onCustomViewHidden();
				this.customViewCallback = null;
			}
		   this.activity.fullScreen = false;
		   this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		   // The web view goes back into the same parent that onShowCustomView placed the custom
		   // view in.
		   ViewGroup parent = (ViewGroup)this.customView.getParent();
		   parent.removeView(this.customView);
		   parent.addView(this.activity.webView);
		   this.customView = null;
		   this.activity.chromeClient = this;
	    }  
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		// While a callback is still held, the new view is not shown. The held callback is told its
		// view is hidden and then cleared, and customView and the layout stay as they are.
		if (this.customViewCallback != null)
		{
			this.customViewCallback.onCustomViewHidden();
			this.customViewCallback = null;
		}
		else{
		   this.activity.fullScreen = true;
		   this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		   // The web view is detached and the given view is added to the same parent, so
		   // onHideCustomView can later reach that parent through customView.
		   ViewGroup parent = (ViewGroup)this.activity.webView.getParent();
		   parent.removeView(this.activity.webView);
		   parent.addView(view);
		   this.customView = view;
		   this.customViewCallback = callback;
		}
	}
}
