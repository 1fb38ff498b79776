/*
 * Applies a tag picked in typeDialog, where which indexes the tags array. Items are cleared before
 * loadData(true) because FuwenFetchTask only posts its reload while the list is empty.
 */
package com.brivolio.activity;

import android.content.DialogInterface;

class FuwenTagSelectListener implements DialogInterface.OnClickListener {
	final FuwenActivity activity;
	private final String[] tags;

	FuwenTagSelectListener(FuwenActivity activity, String[] tags) {
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.type = this.tags[which];
		this.activity.typeDialog.dismiss();
		this.activity.typeDialog = null;
		this.activity.items.clear();
		this.activity.loadData(true);
	}
}
