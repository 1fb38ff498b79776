/*
 * Stores each buffering percentage the Vitamio player reports into PlayActivity, and refreshes the
 * cache text only once isLoaded has been set.
 */
package com.brivolio.activity;

import io.vov.vitamio.MediaPlayer;

/**
 * 缓存更新百分比
 */
class BufferUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
	
	final PlayActivity owner;
	
	BufferUpdateListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		owner.bufferPercent = percent;
		if (owner.isLoaded) {
			owner.updateCacheInfo();
		}
	}
}
