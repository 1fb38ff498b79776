/*
 * Runs QuestionSendTask inline. The message already got a stored id on its first send, so
 * afterSend updates its status instead of saving a duplicate note.
 */
package com.brivolio.activity;

import com.brivolio.entity.MessageContext;

/**
 * Sends a failed question again (the resend dialog); same post and bookkeeping as a first send.
 */
class QuestionResendTask implements Runnable {

	QuestionResendTask(ChatActivity activity, String content, MessageContext message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		new QuestionSendTask(activity, message).run();
	}

	final ChatActivity activity;
	final MessageContext message;
}
