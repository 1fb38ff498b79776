/*
 * Posted when the skill download throws: shows the timeout message as a long toast, then dismisses
 * and clears the loading dialog so that later runnables skip it.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

class TimeoutToastRunnable implements Runnable {

	final SkillDataLoader loader;

	TimeoutToastRunnable(SkillDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		Toast.makeText(
				loader.activity,
				loader.activity.getString(R.string.network_timeout),
				Toast.LENGTH_LONG).show();
		if (loader.activity.loadingDialog != null) {
			loader.activity.loadingDialog.dismiss();
			loader.activity.loadingDialog = null;
		}
	}

}
