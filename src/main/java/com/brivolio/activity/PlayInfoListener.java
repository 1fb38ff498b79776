package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

import io.vov.vitamio.MediaPlayer;

/**
 * 缓冲状态与下载速度监听
 */
class PlayInfoListener implements MediaPlayer.OnInfoListener {
	
	final PlayActivity owner;
	
	PlayInfoListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case 701: // 开始缓冲
			// isLoaded is set only if playback was running when buffering began, and 702 calls
			// mp.start() only in that case.
			if (mp.isPlaying()) {
				mp.pause();
				owner.isLoaded = true;
			}
			owner.updateCacheInfo();
			owner.findViewById(R.id.play_cache_info).setVisibility(View.VISIBLE);
			break;
		case 702: // 缓冲结束
			if (owner.isLoaded) {
				mp.start();
			}
			owner.findViewById(R.id.play_cache_info).setVisibility(View.GONE);
			break;
		case 901: // 下载速度变化
			owner.bufferSpeed = extra;
			if (owner.isLoaded) {
				owner.updateCacheInfo();
			}
			break;
		default:
			break;
		}
		// Every info code is reported as handled, including unknown ones.
		return true;
	}
}
