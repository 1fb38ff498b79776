/*
 * Once the player is prepared, hides the preview, shows the play_func and show_list bars and
 * schedules hideBarsRunnable for three seconds later, then resumes from any saved position.
 * Positions are kept in the play_position preferences under play_<playType>_<videoId>, the key
 * PlayCompletionListener deletes.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.brivolio.android.loltools.R;

import io.vov.vitamio.MediaPlayer;

/**
 * 播放器准备就绪监听
 */
class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final PlayActivity owner;
	
	PlayPreparedListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 把预览隐藏
		owner.findViewById(R.id.play_pre_img).setVisibility(View.GONE);
		owner.findViewById(R.id.play_pre_info).setVisibility(View.GONE);

		// 播放器已准备就绪，把控制条显示后过一段时间消失
		owner.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
		owner.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
		// 设置 3 秒后隐藏
		owner.handler.postDelayed(owner.hideBarsRunnable, 3000);

		// 恢复上次的播放位置
		if (owner.videoCount != -2 && owner.videoCount != 5094) {
			SharedPreferences sharedPreferences = owner.getSharedPreferences("play_position", Context.MODE_PRIVATE);
			// 查看该vid是否有保存过播放进度
			long savedPosition = sharedPreferences.getLong("play_" + owner.playType + "_" + owner.videoId, 0);
			// A missing key reads as 0, so no record and a stored 0 both start from the beginning;
			// the lookup is skipped entirely when videoCount is -2 or 5094.
			if (savedPosition != 0) {
				owner.videoView.seekTo(savedPosition);
			}
		}
	}
}
