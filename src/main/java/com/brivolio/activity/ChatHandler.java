/*
 * Applies expert chat results on the handler's thread. Background tasks send codes and data, and
 * each case updates the title tip, the progress bar and the shared messages list. redraw then
 * refreshes the adapter and scrolls to the bottom. Answers arriving as code 6 go through the
 * activity's parseAnswer, while code 10 builds a MessageContext here straight from the reply's
 * result object.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.entity.MessageContext;
import com.brivolio.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Expert chat's UI updates, with ChatMessageHandler's codes: 1 poll done, 2 redraw, 3 no network,
 * 4 receiving, 5 welcome, 6/10 answer, 7 history page, 9 maintenance.
 */
class ChatHandler extends Handler {

	ChatHandler(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Without a nick_name extra, the title falls back to the default assistant name.
			activity.chatTipView.setText(activity.getIntent().getStringExtra("nick_name") == null ? "1006快问"
					: activity.getIntent().getStringExtra("nick_name"));
			activity.progressLayout.setVisibility(View.GONE);
			redraw();
			break;
		case 2:
			redraw();
			break;
		case 3:
			redraw();
			ToastUtil.show(activity, "网络连接不可用,请稍后再试", Toast.LENGTH_SHORT);
			break;
		case 4:
			activity.chatTipView.setText("收取中...");
			break;
		case 5:
			// Adds the fixed welcome text as a type "1" message stamped with the current time.
			activity.buildMessage("1", "小伙伴，我是无所不知的1006快问，有英雄联盟问题快问我吧……", "",
					activity.formatTime(new Date()), "", "", "", "", new ArrayList(), new ArrayList());
			activity.progressLayout.setVisibility(View.GONE);
			redraw();
			break;
		case 6:
			try {
				// Only the returned nick_name is used here, for the title; a parse failure still
				// redraws.
				MessageContext answer = activity.parseAnswer(new JSONObject((String) msg.obj));
				if (!TextUtils.isEmpty(answer.getNick_name())) {
					activity.chatTipView.setText(answer.getNick_name() + "回答中...");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			redraw();
			break;
		case 7:
			List<MessageContext> page = (List<MessageContext>) msg.obj;
			activity.progressLayout.setVisibility(View.GONE);
			if (page.size() > 0) {
				// Page 1 is appended and scrolled to the bottom. Later pages are inserted at the
				// top, and selecting page.size() keeps the previously first row in view; for
				// example, 20 inserted rows select row 20.
				if (activity.pageIndex.intValue() == 1) {
					activity.messages.addAll(page);
					redraw();
				} else {
					activity.messages.addAll(0, page);
					activity.chatAdapter.notifyDataSetChanged();
					activity.listView.setSelection(page.size());
				}
			} else {
				// An empty page leaves the list unchanged and scrolls to the top.
				ToastUtil.show(activity, "没有数据了", Toast.LENGTH_SHORT);
				activity.listView.setSelection(0);
			}
			break;
		case 9:
			Toast.makeText(activity, "系统维护,请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		case 10:
			try {
				// Missing fields default to empty strings, and the message gets type "1" like the
				// welcome message, with automatic set to 0.
				JSONObject result = new JSONObject((String) msg.obj).getJSONObject("result");
				MessageContext message = new MessageContext();
				message.setNick_name(result.optString("nick_name", ""));
				message.setAnswer_img(result.optString("answer_images", ""));
				message.setContent(result.optString("answer", ""));
				message.setPortrait(result.optString("portrait", ""));
				message.setSend_time(activity.formatTime(new Date()));
				message.setType("1");
				message.setAutomatic(0);
				activity.messages.add(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			redraw();
			break;
		}
	}

	private void redraw() {
		if (activity.chatAdapter != null) {
			activity.chatAdapter.notifyDataSetChanged();
		}
		// Selecting messages.size() scrolls to the last row.
		activity.listView.setSelection(activity.messages.size());
	}

	final ExpertChatActivity activity;
}
