/*
 * Polls the live video every 500 ms while it is playing, and counts each poll with an unchanged
 * position as a stall. From the second stall it posts ShowCacheInfoTask once. On the fourth and
 * eighth stall it posts a no-network toast if getNetworkType gives 0. When the position moves, the
 * count is reset and HideCacheInfoTask is posted.
 */
package com.brivolio.activity;

/**
 * 在线直播卡顿监听线程
 */
class LiveStallMonitor implements Runnable {
	
	final PlayLiveActivity owner;
	
	LiveStallMonitor(PlayLiveActivity activity) {
		owner = activity;
	}
	
	@Override
	public void run() {
		try {
			// The loop, and with it the thread, ends once the view is null or not playing; any
			// other exception also ends it after printing.
			while (owner.videoView != null && owner.videoView.isPlaying()) {
				// 看视频播放器播放的位置是否移动过，没有移动就是卡住了，显示缓冲提示信息，否则隐藏缓冲提示信息
				if (owner.lastPosition == owner.videoView.getCurrentPosition()) {
					// 记录播放卡住的次数
					owner.stallCount++;
					// 防止重复显示缓冲提示
					if (owner.stallCount > 1 && !owner.cacheInfoShown) {
						// 设置缓冲的显示信息
						owner.cacheInfoShown = true;
						owner.handler.post(new ShowCacheInfoTask(this));
					}
					
					if ((owner.stallCount == 4 || owner.stallCount == 8) && NetworkUtil.getNetworkType(owner) == 0) {
						// 卡顿时无网络则提示
						owner.handler.post(new NoNetworkToastTask(this));
					}
					
				} else {
					// 记录播放位置
					owner.lastPosition = owner.videoView.getCurrentPosition();
					owner.stallCount = 0;
					// 缓冲提示还在显示时将其隐藏，并还原状态
					if (owner.cacheInfoShown) {
						// cacheInfoShown pairs each show with one hide, so neither is posted twice.
						owner.cacheInfoShown = false;
						owner.handler.post(new HideCacheInfoTask(this));
					}
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
