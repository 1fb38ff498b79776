/*
 * Handles a click on one talent image: the clicked SmartImageView, its entry in imageTextMap and
 * the TianFuObj given at construction are passed to activity.click.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.entity.TianFuObj;

class CardClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	TianFuObj item;
	public CardClickListener(Tianfu_Activity activity,TianFuObj item) {
		this.activity = activity;
		this.item=item;
	}
	@Override
	public void onClick(View v) {
		activity.click(activity,(SmartImageView) v,activity.imageTextMap.get((SmartImageView) v),item);
	}
}
