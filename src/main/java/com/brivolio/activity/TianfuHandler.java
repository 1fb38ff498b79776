/*
 * Maps message codes sent to Tianfu_Activity2 onto its screen-update methods, run on the handler's
 * thread. Code 3 shows the static remainingPoints. Code 7 takes a slot number in arg1. Code 6 and
 * any unlisted code are ignored.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;

class TianfuHandler extends Handler {
	final Tianfu_Activity2 activity;

	TianfuHandler(Tianfu_Activity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.populateSlots();
			break;
		case 2:
			activity.refreshRows();
			break;
		case 3:
			activity.pointText.setText("剩余" + Tianfu_Activity2.remainingPoints + "点");
			break;
		case 4:
			activity.collectDisabledSlots();
			break;
		case 5:
			activity.restoreSlotImages();
			break;
		case 7:
			int slot = message.arg1;
			activity.recalcPoints(slot);
			// Points are recalculated first, then the prerequisites for the same slot are updated.
			activity.updatePrerequisites(slot);
			break;
		default:
			break;
		}

	}
}
