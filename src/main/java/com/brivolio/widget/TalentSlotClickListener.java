/*
 * Opens a slot's talent dialog, but only after a talent has been assigned to the slot.
 */
package com.brivolio.widget;

import android.view.View;

class TalentSlotClickListener implements View.OnClickListener {
	final TalentSlotView host;

	TalentSlotClickListener(TalentSlotView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.tianfuObj != null) {
			host.showDialog();
		}
	}
}
