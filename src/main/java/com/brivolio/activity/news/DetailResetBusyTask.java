/*
 * Clears the "isbusy" flag in the "setting" preferences so a new comment may be posted; commit
 * writes it synchronously.
 */
package com.brivolio.activity.news;

import android.content.Context;

/**
 *重置提交频繁标志 
 */
class DetailResetBusyTask implements Runnable {
	final NewsDetailActivity activity;

	DetailResetBusyTask(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public void run() {
		activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putBoolean("isbusy", false).commit();
	}
}
