/*
 * Background page loader for the expert chat. It reads one offset page of stored notes, attaches
 * each note's related rows from the other stores, sorts them and hands the result to uiHandler.
 */
package com.brivolio.activity;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.entity.MessageContext;
import com.brivolio.util.MessageIdComparator;

import java.util.Collections;
import java.util.List;

/**
 * Reads one page of this expert's stored chat (with each note's videos, links and questions),
 * oldest first; msg 7 delivers it, msg 5 greets when there is nothing at all.
 */
class HistoryLoader implements Runnable {

	HistoryLoader(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Offset is (pageIndex - 1) * pageSize, so with pageSize 10, page 1 reads rows 0-9 and
		// page 3 reads rows 20-29.
		List<MessageContext> page = activity.messageStore.queryByFlag(
				(activity.pageIndex.intValue() - 1) * activity.pageSize.intValue(), activity.pageSize,
				activity.expertMid);
		for (MessageContext mc : page) {
			String id = TextUtils.isEmpty(mc.getId()) ? "" : mc.getId();
			mc.setVideos(activity.videoStore.queryByQuesId(id));
			mc.setLinks(activity.linkStore.queryByQuesId(id));
			mc.setQuestions(activity.questionStore.queryByQuesId(id));
			mc.setAutomatic(1);
		}
		Collections.sort(page, new MessageIdComparator());
		// The greeting needs both an empty page and an empty message list, so a later page that
		// comes back empty still goes out as msg 7.
		if (page.size() == 0 && activity.messages.size() == 0) {
			activity.uiHandler.sendEmptyMessage(5);
		} else {
			Message msg = Message.obtain();
			msg.what = 7;
			msg.obj = page;
			activity.uiHandler.sendMessage(msg);
		}
	}

	final ExpertChatActivity activity;
}
