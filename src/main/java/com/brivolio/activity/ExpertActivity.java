/*
 * Lists experts in a ListView that ExpertListLoader fills on a background thread, with
 * ExpertHandler created for UI-thread updates. onCreate reads the "chat" preferences: a
 * '#'-separated list of ids with new answers and the user id. It also clears a notification flag
 * there. A receiver for the "android.CHAT_RECEIVER" action is registered in onCreate and
 * unregistered in onDestroy. onPause broadcasts that same action to this package with a "from"
 * extra, and onResume sends message 2 to the handler.
 */
package com.brivolio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Expert;

import java.util.ArrayList;
import java.util.List;

public class ExpertActivity extends Activity {
	private AnswerBroadcastReceiver receiver;
	String userId;
	SharedPreferences prefs;
	List<Expert> experts = new ArrayList<Expert>();
	List<Expert> newAnswerExperts = new ArrayList<Expert>();
	private ListView expertList;
	ExpertAdapter adapter;
	LinearLayout progressLayout;
	Handler handler = new ExpertHandler(this);
	String[] newAnswerIds = new String[] {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_list);
		findViewById(R.id.chat_refresh).setOnClickListener(
				new ExpertBackClickListener(ExpertActivity.this));
		
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		String has_new_expert_answer = prefs.getString("has_new_expert_answer",
				"");
		// The length check skips empty and single-character values, leaving newAnswerIds as an
		// empty array; for example, "12#34" becomes {"12","34"}.
		if (has_new_expert_answer.length() > 1) {
			newAnswerIds = has_new_expert_answer.split("#");
		}
		// commit writes the flag synchronously before the screen continues loading.
		prefs.edit().putBoolean("chatNotes_erpert", false).commit();

		progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
		userId = prefs.getString("userID", "");
		adapter = new ExpertAdapter(this, experts);
		expertList = (ListView) findViewById(R.id.lv_expert);

		expertList.setAdapter(adapter);
		expertList.setOnItemClickListener(new ExpertItemClickListener(
				ExpertActivity.this));
		// Loading starts before the receiver is registered, so a broadcast arriving in between is
		// not seen by this activity.
		loadExperts();
		receiver = new AnswerBroadcastReceiver(ExpertActivity.this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.CHAT_RECEIVER");
		registerReceiver(receiver, intentFilter);
	}

	private void loadExperts() {
		new Thread(new ExpertListLoader(this)).start();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = new Intent();
		intent.setAction("android.CHAT_RECEIVER");
		// setPackage restricts delivery to receivers in this app, which includes this activity's
		// own receiver, since it stays registered until onDestroy.
		intent.setPackage(getPackageName());
		intent.putExtra("from", "expert_chatactivity_receiver");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the first one right after onCreate, while the list may
		// still be loading.
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}



}
