package com.brivolio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.b.f;

import com.brivolio.activity.ChatService;
import com.brivolio.util.ToastUtil;

public class MyReceiver extends BroadcastReceiver {
	private static String dumpExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// f.y is read as an int and f.l_2 as a boolean, matching how onReceive reads them;
			// every other key is read as a string.
			if (key.equals(f.y)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(f.l_2)) {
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

		// Dispatches on the action string; any action not matched below is only logged.
		if (f.b.equals(intent.getAction())) {
			String regId = bundle.getString(f.m_2);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (f.f.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(f.u));
			String extras = bundle.getString(f.x);
			// 收到推送的时候开启service
			Intent serviceIntent = new Intent(context, ChatService.class);
			// The extras string may be null; ChatService receives it under the key "extras" and is
			// started on every custom message.
			serviceIntent.putExtra("extras", extras);
			context.startService(serviceIntent);
			ToastUtil.show(context, "接收到推送下来的自定义消息+" + extras, Toast.LENGTH_SHORT);
		} else if (f.g.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(f.y);
			
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (f.h_2.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

		} else if (f.F.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(f.x));
		} else if(f.a_3.equals(intent.getAction())) {
			// This value is read from the intent itself, not the bundle, and falls back to false
			// when absent.
			boolean connected = intent.getBooleanExtra(f.l_2, false);
			Log.e("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
