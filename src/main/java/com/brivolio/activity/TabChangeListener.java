/*
 * Keeps MainActivity.tabIndex in step with the selected tab. A tag that is not an integer makes
 * parseInt throw NumberFormatException.
 */
package com.brivolio.activity;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tabs are tagged "0" to "4" in the order they were added.
		activity.tabIndex = Integer.parseInt(tabId);
	}

	final MainActivity activity;
}
