/*
 * Toggles the slide menu of yingxiongActivity on click, closing an open slideHolder and opening a
 * closed one.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.view.View;

class ToggleClickListener implements View.OnClickListener{
	final yingxiongActivity activity;
	ToggleClickListener(yingxiongActivity activity){
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view)
	{
		if (this.activity.slideHolder.isOpened())
			this.activity.slideHolder.close();
		else
			this.activity.slideHolder.open();
	}
}
