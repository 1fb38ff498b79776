/*
 * Closes WebLinkActivity on click with the default transition and no custom animation.
 */
package com.brivolio.activity;

import android.view.View;

class WebLinkCloseListener implements View.OnClickListener{
	final WebLinkActivity activity;
	
	WebLinkCloseListener(WebLinkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
