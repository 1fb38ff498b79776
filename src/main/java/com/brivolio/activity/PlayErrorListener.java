/*
 * On a player error, shows a failure toast and, when getNetworkType is not 0, reports the video id
 * with channel 3 to the error_video_report address. It then finishes PlayActivity with a slide
 * transition.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.brivolio.android.loltools.R;

import io.vov.vitamio.MediaPlayer;

/**
 * 播放错误的情况下退出接口
 */
class PlayErrorListener implements MediaPlayer.OnErrorListener {
	
	final PlayActivity owner;
	
	PlayErrorListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(owner, owner.getString(R.string.video_play_fail), Toast.LENGTH_LONG).show();
		// 有网络时上报播放失败的视频

		if (NetworkUtil.getNetworkType(owner) != 0) {
			NetworkUtil.openUrl(owner.getString(R.string.error_video_report) + "?channel=3" + "&vid=" + owner.videoId);
		}
		owner.finish();
		owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		return false;
	}
}
