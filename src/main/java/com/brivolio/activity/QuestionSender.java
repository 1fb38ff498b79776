package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.entity.MessageContext;
import com.brivolio.util.AppConfig;

import java.util.Date;

/**
 * Expert chat's send: the same post as QuestionSendTask, then the answer poll for this expert.
 */
class QuestionSender implements Runnable {

	QuestionSender(ExpertChatActivity activity, MessageContext message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		boolean sent = QuestionSendTask.post(activity, activity.userId, activity.messageId, message.getContent());
		message.setSendStatus(sent ? "2" : "1");
		if (TextUtils.isEmpty(message.getId())) {
			message.setId(activity.messageStore.saveNote(message) + "");
		} else {
			activity.messageStore.updateSendStatus(message.getId(), message.getSendStatus());
		}
		activity.uiHandler.sendEmptyMessage(2);
		if (sent) {
			activity.prefs.edit().putBoolean("isgetAnswer_" + activity.messageId, false).commit();
			AppConfig.lastTime = new Date().getTime();
			activity.refreshAnswer();
		}
	}

	final ExpertChatActivity activity;
	final MessageContext message;
}
