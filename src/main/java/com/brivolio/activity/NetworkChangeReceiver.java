/*
 * Reacts to connectivity broadcasts by reading the current Wi-Fi and mobile states and showing a
 * short toast. It shows a data-usage warning when only mobile is connected, and a not-connected
 * notice when neither is. Both states are kept in fields and overwritten on each broadcast.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
	State wifiState = null;
	State mobileState = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取wifi连接状态
			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifiState = wifiInfo != null ? wifiInfo.getState() : null;
			// 获取移动网络连接状态
			NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobileState = mobileInfo != null ? mobileInfo.getState() : null;
			// Both infos must be present. getNetworkInfo returns null for a type the device does
			// not support, and then neither toast is shown.
			if (wifiState != null && mobileState != null && State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
				Toast.makeText(context, "2G/3G连接，请注意流量", Toast.LENGTH_SHORT).show();
			} else if (wifiState != null && mobileState != null && State.CONNECTED != wifiState && State.CONNECTED != mobileState) {
				Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
