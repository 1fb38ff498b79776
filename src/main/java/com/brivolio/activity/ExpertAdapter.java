/*
 * Binds the expert list handed in by ExpertActivity to list rows, recycling convert views and
 * filling every field from one Expert on each bind. The adapter reads the list it was given, so
 * changes to that list appear once the activity refreshes the adapter.
 */
package com.brivolio.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Expert;
import com.loopj.android.image.SmartImageView;

import java.util.List;

/**
 * Expert rows: avatar, name, online state, new-answer mark, level, answer counts, description.
 */
class ExpertAdapter extends BaseAdapter {

	ExpertAdapter(ExpertActivity activity, List<Expert> experts) {
		this.activity = activity;
		this.experts = experts;
	}

	@Override
	public int getCount() {
		return experts.size();
	}

	@Override
	public Object getItem(int position) {
		return experts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every field below is set again, so nothing from its
		// previous expert remains.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.expert_list_item, null);
		}
		// Counts read, for example, 今日回答3个  累计回答120个 for 3 answers today and 120 overall. Only
		// private_chat_status "1" shows the online icon; any other value shows offline.
		Expert expert = experts.get(position);
		SmartImageView avatar = (SmartImageView) convertView.findViewById(R.id.expert_img);
		// Without an image URL the bundled kuaiwen avatar is shown instead of loading one.
		if (TextUtils.isEmpty(expert.getImgUrl())) {
			avatar.setImageResource(R.drawable.kuaiwen);
		} else {
			avatar.setImageUrl(expert.getImgUrl());
		}
		((TextView) convertView.findViewById(R.id.expert_name)).setText(expert.getNick_name());
		((TextView) convertView.findViewById(R.id.expert_level)).setText(expert.getLevel());
		((TextView) convertView.findViewById(R.id.expert_answer)).setText(
				"今日回答" + expert.getAnswered_today() + "个  累计回答" + expert.getAnswered_num() + "个");
		((TextView) convertView.findViewById(R.id.expert_desc)).setText(
				TextUtils.isEmpty(expert.getDescription()) ? "暂无" : expert.getDescription());
		((ImageView) convertView.findViewById(R.id.expert_online)).setImageResource(
				"1".equals(expert.getPrivate_chat_status()) ? R.drawable.chat_online : R.drawable.chat_unonline);
		// The new-answer mark shows only for "1", the value set by ExpertListLoader and
		// AnswerBroadcastReceiver.
		convertView.findViewById(R.id.expert_new).setVisibility(
				"1".equals(expert.getHas_new_expert_answer()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	final ExpertActivity activity;
	final List<Expert> experts;
}
