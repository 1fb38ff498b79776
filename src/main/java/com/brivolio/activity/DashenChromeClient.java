/*
 * Keeps a reference to its HeroDashenActivity and overrides none of WebChromeClient's defaults.
 */
package com.brivolio.activity;

import android.webkit.WebChromeClient;

class DashenChromeClient extends WebChromeClient {
	final HeroDashenActivity activity;

	DashenChromeClient(HeroDashenActivity activity) {
		this.activity = activity;
	}
}
