/*
 * Closes and clears the skill screen's loading dialog without loading anything; the loader posts
 * it when the server answers with a nonzero error code.
 */
package com.brivolio.activity;

class DismissDialogRunnable implements Runnable {
	
	final SkillDataLoader loader;
	
	DismissDialogRunnable(SkillDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		if (loader.activity.loadingDialog != null) {
			loader.activity.loadingDialog.dismiss();
			loader.activity.loadingDialog = null;
		}
	}
	
}
