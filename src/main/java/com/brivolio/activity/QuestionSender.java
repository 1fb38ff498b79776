/*
 * Runs synchronously: the shared post and afterSend steps, then refreshAnswer only when the post
 * succeeded.
 */
package com.brivolio.activity;

import com.brivolio.entity.MessageContext;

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
		boolean sent = QuestionSendTask.post(activity, activity.userId, activity.expertMid, message.getContent());
		// Passing uiHandler here is what makes afterSend's refresh message 2 reach the expert chat
		// screen.
		QuestionSendTask.afterSend(sent, message, activity.messageStore, activity.uiHandler, activity.prefs,
				activity.expertMid);
		if (sent) {
			activity.refreshAnswer();
		}
	}

	final ExpertChatActivity activity;
	final MessageContext message;
}
