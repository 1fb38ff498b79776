package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;

/**
 * Copies the loaded profile fields from the activity onto its views; it touches views, so it must
 * run on the UI thread.
 */
class ProfileUpdateTask implements Runnable {
	final ExpertInfoLoader loader;

	ProfileUpdateTask(ExpertInfoLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.activity.levelView.setText(String
				.valueOf(this.loader.activity.level));
		// An empty or null URL falls back to the kuaiwen drawable.
		if (TextUtils.isEmpty(this.loader.activity.avatarUrl)) {
			this.loader.activity.avatarView
					.setBackgroundResource(R.drawable.kuaiwen);
		} else {
			this.loader.activity.avatarView
					.setImageUrl(this.loader.activity.avatarUrl);
		}
		this.loader.activity.countView.setText(this.loader.activity.count
				+ "个");
		this.loader.activity.rankView
				.setText(this.loader.activity.rank + "名");
		this.loader.activity.itemCountView.setText(this.loader.activity.itemCount
				+ "个");
		this.loader.activity.introView
				.setText(TextUtils.isEmpty(this.loader.activity.intro) ? "暂无"
						: this.loader.activity.intro);
		this.loader.activity.scoreView.setText(String
				.valueOf(this.loader.activity.score));

		// Only the string "1" counts as online; null or anything else shows offline.
		if ("1".equals(this.loader.activity.online)) {
			this.loader.activity.onlineView
					.setBackgroundResource(R.drawable.chat_online);
		} else {
			this.loader.activity.onlineView
					.setBackgroundResource(R.drawable.chat_unonline);
		}
	}
}
