/*
 * Receives push broadcasts from the JPush library, logs each one with all its extras, and branches
 * on the intent action. Only a custom message does more than log: its extra payload string is
 * handed to ChatService under the "extras" key through startService, and a short toast echoes it.
 * Registration, notification received, notification opened, rich push callback and connection
 * change actions are only logged, and any other action is logged as unhandled.
 */
package com.brivolio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivolio.activity.ChatService;
import com.brivolio.util.ToastUtil;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Builds a log string with one "\nkey:..., value:..." line per bundle key, in the bundle's own
	 * key order; an empty bundle gives an empty string.
	 */
	private static String dumpExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// EXTRA_NOTIFICATION_ID is read as an int and EXTRA_CONNECTION_CHANGE as a boolean,
			// matching how onReceive reads them; every other key is read as a string.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + dumpExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// The extra string is forwarded as is, without parsing; if the message carried no
			// extra, getString gives null and the service receives a null "extras" value.
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// 收到推送的时候开启service
			Intent serviceIntent = new Intent(context, ChatService.class);
			serviceIntent.putExtra("extras", extras);
			context.startService(serviceIntent);
			ToastUtil.show(context, "接收到推送下来的自定义消息+" + extras, Toast.LENGTH_SHORT);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Read from the intent rather than the bundle, with false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
