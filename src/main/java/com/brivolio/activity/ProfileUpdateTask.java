/*
 * Copies profile values that ExpertInfoLoader has placed on its activity into the activity's
 * views. Counts get the "个" suffix and rank gets "名"; an empty description shows "暂无".
 */
package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;

class ProfileUpdateTask implements Runnable {
	final ExpertInfoLoader loader;

	ProfileUpdateTask(ExpertInfoLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.activity.levelText.setText(String
				.valueOf(this.loader.activity.level));
		// An empty or null imageUrl falls back to the kuaiwen drawable as background instead of
		// loading an image.
		if (TextUtils.isEmpty(this.loader.activity.imageUrl)) {
			this.loader.activity.nickImage
					.setBackgroundResource(R.drawable.kuaiwen);
		} else {
			this.loader.activity.nickImage
					.setImageUrl(this.loader.activity.imageUrl);
		}
		this.loader.activity.tvOne.setText(this.loader.activity.answeredToday
				+ "个");
		this.loader.activity.tvTwo
				.setText(this.loader.activity.rank + "名");
		this.loader.activity.tvThree.setText(this.loader.activity.answeredNum
				+ "个");
		this.loader.activity.tvFour
				.setText(TextUtils.isEmpty(this.loader.activity.description) ? "暂无"
						: this.loader.activity.description);
		this.loader.activity.nickNameText.setText(String
				.valueOf(this.loader.activity.nickName));

		// Only the exact string "1" counts as online; null or any other value shows the offline
		// icon.
		if ("1".equals(this.loader.activity.onlineStatus)) {
			this.loader.activity.onlineIcon
					.setBackgroundResource(R.drawable.chat_online);
		} else {
			this.loader.activity.onlineIcon
					.setBackgroundResource(R.drawable.chat_unonline);
		}
	}
}
