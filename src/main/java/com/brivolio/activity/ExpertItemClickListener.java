/*
 * Opens a chat with the expert tapped in the list and passes that expert's mid, online status and
 * nick name as extras.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExpertItemClickListener implements AdapterView.OnItemClickListener {
	
	final ExpertActivity activity;
	
	ExpertItemClickListener(ExpertActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final String online_status = activity.experts.get(position)
				.getPrivate_chat_status();
		final String nick_name = activity.experts.get(position).getNick_name();
		// The flag is changed on the shared experts list itself, so the change stays in this
		// screen's data after the chat closes.
		activity.experts.get(position).setHas_new_expert_answer("0");
		final Intent intent = new Intent(activity, ExpertChatActivity.class);
		intent.putExtra("mid", activity.experts.get(position).getMid());
		intent.putExtra("online_status", online_status);
		intent.putExtra("nick_name", nick_name);
		activity.startActivity(intent);
	}
	
}
