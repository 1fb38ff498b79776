/*
 * Applies a tier picked in typeDialog, mapping positions in reverse (0 to 3, 1 to 2, anything else
 * to 1), then clears items and reloads.
 */
package com.brivolio.activity;

import android.content.DialogInterface;

class FuwenTierSelectListener implements DialogInterface.OnClickListener {
	final FuwenActivity activity;

	FuwenTierSelectListener(FuwenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.level = (which == 0 ? 3 : (which == 1 ? 2 : 1));
		this.activity.typeDialog.dismiss();
		this.activity.typeDialog = null;
		this.activity.items.clear();
		this.activity.loadData(true);
	}
}
