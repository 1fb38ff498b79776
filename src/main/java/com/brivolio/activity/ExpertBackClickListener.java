/*
 * Closes the expert screen when its back control is clicked, with the default exit animation.
 */
package com.brivolio.activity;

import android.view.View;

class ExpertBackClickListener implements View.OnClickListener {
	
	final ExpertActivity activity;
	
	ExpertBackClickListener(ExpertActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
