/*
 * Posted after skill data has been downloaded and cached: closes the loading dialog, then has the
 * activity read the skill data from that cache.
 */
package com.brivolio.activity;

class DismissAndLoadRunnable implements Runnable {

	final SkillDataLoader loader;

	DismissAndLoadRunnable(SkillDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Nulling the field after dismissing lets the other dialog runnables' null checks skip a
		// second dismiss.
		if (loader.activity.loadingDialog != null) {
			loader.activity.loadingDialog.dismiss();
			loader.activity.loadingDialog = null;
		}
		loader.activity.loadSkillsFromCache();
	}

}
