/*
 * Applies background results to the chat screen on the handler's thread, choosing the action by
 * msg.what. Codes 1–4 and 9 update the tip text, hide the spinner or show a toast. Code 5 posts a
 * welcome answer, codes 6 and 10 parse JSON answers, code 7 merges a page of history, and code 8
 * appends a plain tip. Several branches end by notifying chatAdapter and selecting position
 * messages.size(), which is one past the last row, so the newest message is in view.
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

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageHandler extends Handler {

	ChatMessageHandler(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1 resets the tip text, hides the progress layout and jumps to the end of the list.
		case 1:
			activity.tipText.setText("1006快问");
			activity.progressLayout.setVisibility(View.GONE);
			activity.chatAdapter.notifyDataSetChanged();
			activity.messageListView.setSelection(activity.messages.size());

			break;
		case 2:
			activity.chatAdapter.notifyDataSetChanged();
			activity.messageListView.setSelection(activity.messages.size());
			break;
		// ChatNotesFetcher posts code 3 when its request returns null or "no_network"; the adapter
		// is refreshed and a network-unavailable toast is shown.
		case 3:
			activity.chatAdapter.notifyDataSetChanged();
			ToastUtil.show(activity, "网络连接不可用,请稍后再试",
					Toast.LENGTH_SHORT);
			break;
		case 4:
			activity.tipText.setText("收取中...");

			break;
		// ChatRecordLoader posts code 5 when it finds no history, and ChatNotesFetcher posts it
		// when error_code is nonzero. It adds a welcome answer through newAnswerMessage, with
		// empty strings and empty lists for the other fields.
		case 5: // 新手提示
		{
			String welcomeString = "小伙伴，我是无所不知的1006快问，有英雄联盟问题快问我吧……";
			activity.newAnswerMessage("1", welcomeString, "", activity
					.formatTime(new Date()), "", "", "", "",
					new ArrayList(), 1, new ArrayList(), "",
					new ArrayList());
			activity.chatAdapter.notifyDataSetChanged();
			activity.progressLayout.setVisibility(View.GONE);
		}
			break;
		// Code 6 carries a JSON string. The nick_name of the answer that parseAnswer returns sets
		// the tip to "<nick_name>回答中...", or to empty when the nick_name is blank. A parse failure
		// is only printed, and the list is still refreshed.
		case 6:
			String answerJson = (String) msg.obj;
			try {
				JSONObject retval = new JSONObject(answerJson);

				MessageContext answer = activity.parseAnswer(retval);
				if (answer != null) {
					activity.tipText.setText(TextUtils.isEmpty(answer
							.getNick_name()) ? ""
							: answer.getNick_name() + "回答中...");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (activity.chatAdapter != null) {
				activity.chatAdapter.notifyDataSetChanged();
			}
			activity.messageListView.setSelection(activity.messages.size());
			break;
		// Code 7 carries a List<MessageContext>. On page 1 the rows are appended and the view
		// jumps to the end. Later pages are inserted at index 0, and the selection moves to
		// page.size() so the previously first row stays in view: for example, after 20 inserted
		// rows that row sits at index 20. An empty page shows a no-more-data toast and selects row
		// 0.
		case 7:

			List<MessageContext> page = (List<MessageContext>) msg.obj;
			activity.progressLayout.setVisibility(View.GONE);
			if (page.size() > 0) {
				if (activity.pageIndex.intValue() == 1) {
					activity.messages.addAll(page);
					activity.chatAdapter.notifyDataSetChanged();
					activity.messageListView
							.setSelection(activity.messages.size());
				} else {
					activity.messages.addAll(0, page);
					activity.chatAdapter.notifyDataSetChanged();
					activity.messageListView.setSelection(page.size());
				}
			} else {
				ToastUtil.show(activity,
						"没有数据了", Toast.LENGTH_SHORT);
				activity.messageListView.setSelection(0);
			}
			break;
		// Code 8 wraps the string in a type "1" message stamped with the current time.
		case 8:
			String tip = (String) msg.obj;
			MessageContext message = new MessageContext();
			message.setContent(tip);
			message.setType("1");
			message.setSend_time(activity.formatTime(new Date()));
			activity.messages.add(message);
			activity.chatAdapter.notifyDataSetChanged();
			activity.messageListView.setSelection(activity.messages.size());
			break;
		case 9:

			Toast.makeText(activity, "系统维护,请稍后再试", Toast.LENGTH_SHORT).show();

			break;
		// Code 10 builds the answer from the "result" object and marks it automatic 0, whereas
		// ChatRecordLoader marks stored rows 1. A JSONException skips the add, but the list is
		// still refreshed.
		case 10:
			try {
				String jsondata = (String) msg.obj;
				MessageContext answer = new MessageContext();
				JSONObject result = new JSONObject(jsondata)
						.getJSONObject("result");

				answer.setNick_name(result.optString("nick_name", ""));
				answer.setAnswer_img(result.optString("answer_images",
						""));
				answer.setContent(result.optString("answer", ""));
				answer.setPortrait(result.optString("portrait", ""));

				answer.setSend_time(activity.formatTime(new Date()));
				answer.setType("1");

				answer.setAutomatic(0);
				activity.messages.add(answer);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (activity.chatAdapter != null) {
				activity.chatAdapter.notifyDataSetChanged();
			}
			activity.messageListView.setSelection(activity.messages.size());
			break;
		}
	}

	/**
	 * Activity whose views and messages list every branch reads and changes.
	 */
	final ChatActivity activity;

}
