/*
 * On completion, closes PlayActivity with a slide transition and deletes the saved resume position
 * under play_<playType>_<videoId>. PlayPreparedListener then reads 0 for this video next time and
 * does not seek.
 */
package com.brivolio.activity;

import android.content.Context;

import com.brivolio.android.loltools.R;

import io.vov.vitamio.MediaPlayer;

/**
 * 播放完毕后退出
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final PlayActivity owner;
	
	PlayCompletionListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.finish();
		owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
		// 退出播放器，并删除播放记录，播放完成，无需再继续记录下次播放位置
		owner.getSharedPreferences("play_position", Context.MODE_PRIVATE)
				.edit().remove("play_"+owner.playType+"_"+owner.videoId).commit();

	}
}
