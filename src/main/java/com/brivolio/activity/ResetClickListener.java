package com.brivolio.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	ResetClickListener(Tianfu_Activity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.resetLevelTexts();
		activity.loadTalentImages();
		// 30 is the full budget; other listeners cap usablePoint at 30.
		activity.usablePoint=30;
	}
}
