/*
 * Shows a title-less about screen, wires its back view to a listener built with this activity, and
 * reports page start and end to Baidu Mobile Statistics on resume and pause, using the same page
 * label in both calls.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because window features cannot be
		// requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_about);
		
		this.findViewById(R.id.activity_back).setOnClickListener(new AboutBackListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "\u5173\u4e8e\u6211\u4eec");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "\u5173\u4e8e\u6211\u4eec");
	}
}
