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
		this.loader.activity.levelText.setText(String
				.valueOf(this.loader.activity.portrait));
		// An empty or null URL falls back to the kuaiwen drawable.
		if (TextUtils.isEmpty(this.loader.activity.answerId)) {
			this.loader.activity.nickImage
					.setBackgroundResource(R.drawable.kuaiwen);
		} else {
			this.loader.activity.nickImage
					.setImageUrl(this.loader.activity.answerId);
		}
		this.loader.activity.tvOne.setText(this.loader.activity.answerText
				+ "个");
		this.loader.activity.tvTwo
				.setText(this.loader.activity.qid + "名");
		this.loader.activity.tvThree.setText(this.loader.activity.answerImages
				+ "个");
		this.loader.activity.tvFour
				.setText(TextUtils.isEmpty(this.loader.activity.answerLinks) ? "暂无"
						: this.loader.activity.answerLinks);
		this.loader.activity.nickNameText.setText(String
				.valueOf(this.loader.activity.nickName));

		// Only the string "1" counts as online; null or anything else shows offline.
		if ("1".equals(this.loader.activity.onlineStatus)) {
			this.loader.activity.onlineIcon
					.setBackgroundResource(R.drawable.chat_online);
		} else {
			this.loader.activity.onlineIcon
					.setBackgroundResource(R.drawable.chat_unonline);
		}
	}
}
