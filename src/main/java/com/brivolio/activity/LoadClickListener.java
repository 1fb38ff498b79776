/*
 * On click, shows a long toast and then asks yingxiongActivity to load its hero data, so the user
 * sees feedback before the load runs.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Toast;

class LoadClickListener implements View.OnClickListener {
	final yingxiongActivity activity;
	
	LoadClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The toast shows before loading begins.
		Toast.makeText(this.activity, "正在加载数据，请稍等！", Toast.LENGTH_LONG).show();
		this.activity.loadHeroes();
	}
}
