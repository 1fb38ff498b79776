/*
 * Starts the notice and chat services on every broadcast received; a service that is already
 * running just gets another start request.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, NoticeService.class));

		context.startService(new Intent(context, ChatService.class));
	}
}
