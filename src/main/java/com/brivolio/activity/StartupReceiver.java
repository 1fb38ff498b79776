package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, NoticeService.class);

		context.startService(intent1);

		Intent intent2 = new Intent(context, ChatService.class);

		context.startService(intent2);
	}
}
