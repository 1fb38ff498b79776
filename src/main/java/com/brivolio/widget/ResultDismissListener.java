/*
 * When the dialog closes, sends message 2 to the host view's handler if its resultState is
 * nonzero, then message 4 when Tianfu_Activity2.remainingPoints is zero, otherwise 5.
 */
package com.brivolio.widget;

import android.content.DialogInterface;

import com.brivolio.activity.Tianfu_Activity2;

class ResultDismissListener implements DialogInterface.OnDismissListener {
	final TalentSlotView host;

	ResultDismissListener(TalentSlotView host) {
		this.host = host;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (host.resultState != 0)
			host.handler.sendEmptyMessage(2);
		if (Tianfu_Activity2.remainingPoints == 0)
			host.handler.sendEmptyMessage(4);
		else
			host.handler.sendEmptyMessage(5);
	}
}
