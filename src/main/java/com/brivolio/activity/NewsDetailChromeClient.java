/*
 * Mirrors the WebView's page-load progress, from 0 to 100, onto the activity's progress bar. The
 * bar is hidden once loading reaches 100.
 */
package com.brivolio.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class  NewsDetailChromeClient extends  WebChromeClient{
		
		final NewsDetailActivity activity;
		NewsDetailChromeClient(NewsDetailActivity activity){
			this.activity=activity;
		}
		@Override  
        public void onProgressChanged(WebView view, int newProgress) {
           super.onProgressChanged(view, newProgress);
           // A null bar means progress updates are ignored. Nothing in this class shows the bar
           // again once it is GONE.
           if (activity.progressBar != null) {
        	   activity.progressBar.setProgress(newProgress);
        	   if (newProgress == 100) {
        		   activity.progressBar.setVisibility(View.GONE);
        	   }
           }
        }
		
	}
