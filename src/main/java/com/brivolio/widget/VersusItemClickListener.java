/*
 * Handles a click on a player card by opening CommonWebViewActivity with a URL that NetworkUtil
 * builds from the card's target string and the saved bind_where setting, then plays a slide
 * transition.
 */
package com.brivolio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivolio.activity.CommonWebViewActivity;
import com.brivolio.activity.NetworkUtil;
import com.brivolio.android.loltools.R;

/**
 * 玩家信息Card点击事件
 */
class VersusItemClickListener implements View.OnClickListener {
	final VersusItemView item;
	private final String target;

	VersusItemClickListener(VersusItemView item, String target) {
		this.item = item;

		this.target = target;
	}

	@Override
	public void onClick(View view) {
		Context context = item.context;
		context.startActivity(new Intent(context,
				CommonWebViewActivity.class)
				.putExtra(
						"url",
						NetworkUtil.buildUrl(
								context,
								this.target,
								item.context.getSharedPreferences("setting",
										Context.MODE_PRIVATE).getString(
										"bind_where", ""))));
		((Activity) context).overridePendingTransition(
				R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
