package com.brivolio.activity.news;

import android.os.Handler;
import android.os.Message;

class TabsHandler extends Handler {
	final SampleTabsStyled activity;

	TabsHandler(SampleTabsStyled sampleTabsStyledActivity) {
		this.activity = sampleTabsStyledActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// New categories from the loader; set here so the pager sees them with the notification.
			SampleTabsStyled.titles = ((String[][]) msg.obj)[0];
			SampleTabsStyled.categoryIds = ((String[][]) msg.obj)[1];
			// Goes through the static field, so it acts on the adapter from the latest onCreate.
			SampleTabsStyled.pagerAdapter.notifyDataSetChanged();
			activity.indicator.notifyDataSetChanged();
			break;
		}
	}
}
