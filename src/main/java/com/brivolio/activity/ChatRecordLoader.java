/*
 * Loads one page of locally stored chat history and attaches each message's videos, links and
 * questions by its id, marking each one automatic. It then sorts the page with MessageIdComparator
 * and posts it as code 7. Code 5 is posted instead when both the page and the in-memory messages
 * list are empty.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.entity.MessageContext;
import com.brivolio.util.MessageIdComparator;

import java.util.Collections;
import java.util.List;

class ChatRecordLoader implements Runnable {

	ChatRecordLoader(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The offset is (pageIndex - 1) * pageSize; for example, page 3 with a size of 20 starts
		// at row 40.
		List<MessageContext> page = activity.messageStore.queryByFlag(
				Integer.valueOf((activity.pageIndex.intValue() - 1)
						* activity.pageSize.intValue()), activity.pageSize,
				activity.expertMid);
		for (MessageContext mc : page) {

			// A missing id becomes "" so that the three store lookups receive a non-null key.
			String id = TextUtils.isEmpty(mc.getId()) ? "" : mc.getId();
			mc.setVideos(activity.videoStore.queryByQuesId(id));
			mc.setLinks(activity.linkStore.queryByQuesId(id));
			mc.setQuestions(activity.questionStore.queryByQuesId(id));
			mc.setAutomatic(1);
		}

		Collections.sort(page, new MessageIdComparator());

		if ((page.size() == 0) && (activity.messages.size() == 0)) {
			activity.handler.sendEmptyMessage(5);
		} else {
			Message msg = Message.obtain();
			msg.what = 7;
			msg.obj = page;
			activity.handler.sendMessage(msg);
		}
	}

	private final ChatActivity activity;
}
