/*
 * Connectivity receiver held by PlayActivity. It pauses the video when type-0 playback loses its
 * network, or when it moves to mobile data while mobile playback is turned off.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * 监听网路变化
 */
class PlayNetworkReceiver extends BroadcastReceiver {

	final PlayActivity owner;
	
	PlayNetworkReceiver(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 仅在 playType 为 0 时处理网络变化
		if (owner.playType == 0) {
			// Any other action delivered to this receiver passes through with no effect.
			if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
				// With network_setting false (the default is true, as in SettingActivity), network type 2 stops playback and
				// shows the mobile warning.
				boolean isNoPlayByMobileOnline = owner.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("network_setting", true);
				int networkStatus = NetworkUtil.getNetworkType(owner);
				// 当时无网络状态
				if (networkStatus == 0) {
					Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
					owner.videoView.pause();
				} else if (!isNoPlayByMobileOnline && networkStatus == 2) {
					Toast.makeText(owner, owner.getString(R.string.set_mobile_no_play_online), Toast.LENGTH_LONG).show();
					if (owner.videoView != null) {
						owner.videoView.pause();
					}
				}
			}
		}
	}
}
