/*
 * Runs QuestionSender inline on the calling thread, so the text posted comes from
 * message.getContent().
 */
package com.brivolio.activity;

import com.brivolio.entity.MessageContext;

/**
 * Expert chat's resend of a failed question.
 */
class MessageSendTask implements Runnable {

	MessageSendTask(ExpertChatActivity activity, String content, MessageContext message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		new QuestionSender(activity, message).run();
	}

	final ExpertChatActivity activity;
	final MessageContext message;
}
