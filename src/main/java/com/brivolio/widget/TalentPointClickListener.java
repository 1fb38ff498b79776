/*
 * Handles one + or - press in a talent dialog. It checks the limits, moves one point between the
 * activity's shared pool and the slot, and redraws the label and the dialog text. It then marks
 * the slot changed and sends messages 3 and 7 to the activity's handler.
 */
package com.brivolio.widget;

import android.view.View;

import com.brivolio.activity.Tianfu_Activity2;

/**
 * + (step 1) spends one of the remaining points up to the talent's ranks. - (step -1) gives one
 * back unless a talent that needs this one full has points, or the rows above would lose the
 * points they need (the limits come from message 7, handled before the next press).
 */
class TalentPointClickListener implements View.OnClickListener {
	final TalentSlotView host;
	private final int step;

	TalentPointClickListener(TalentSlotView host, int step) {
		this.host = host;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		int ranks = Integer.parseInt(host.tianfuObj.getRanks());
		// Slots are numbered from 1 with four to a row: slots 1 to 4 are row 0, and slot 5 starts
		// row 1.
		int row = (host.slotNumber() - 1) / 4;
		if (step > 0) {
			if (Tianfu_Activity2.remainingPoints <= 0 || host.number >= ranks) {
				return;
			}
		} else if (host.number <= 0 || Tianfu_Activity2.prerequisiteMet
				|| (row < Tianfu_Activity2.maxRow && Tianfu_Activity2.spareOffset <= 0)) {
			return;
		}
		// Subtracting the step works both ways: a + press takes one point from the pool, and a -
		// press gives one back.
		Tianfu_Activity2.remainingPoints -= step;
		// The label is rewritten first, because showLevel copies it and setText has just parsed
		// the new count from it.
		host.setText((host.number + step) + "/" + ranks);
		host.showLevel();
		host.resultState = 1;
		host.handler.sendEmptyMessage(3);
		host.handler.obtainMessage(7, host.slotNumber(), 0).sendToTarget();
	}
}
