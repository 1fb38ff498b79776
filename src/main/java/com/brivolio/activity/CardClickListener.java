package com.brivolio.activity;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.entity.TianFuObj;

class CardClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	TianFuObj item;
	public CardClickListener(Tianfu_Activity tianfu_Activity,TianFuObj TOO) {
		activity = tianfu_Activity;
		item=TOO;
	}
	@Override
	public void onClick(View v) {
		TextView text1=activity.imageTextMap.get((SmartImageView) v);
		activity.click(activity,(SmartImageView) v,text1,item);
	}
}
