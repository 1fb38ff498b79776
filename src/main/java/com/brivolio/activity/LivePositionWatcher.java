package com.brivolio.activity;

/**
 * Polls in a blocking loop, so it must run on its own thread.
 */
class LivePositionWatcher implements Runnable {
	
	final PlayLiveActivity owner;
	
	LivePositionWatcher(PlayLiveActivity activity) {
		owner = activity;
	}

	/**
	 * 等待直播开始播放，之后隐藏预览图和预览文字
	 */
	@Override
	public void run() {
		while (!owner.paused) {
			// 每0.5秒检查一次播放位置
			try {
				// An interrupt does not end the loop; only paused does.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 播放位置不为0时视为直播已开始播放
			if (owner.videoView != null && owner.videoView.getCurrentPosition() != 0) {
				// Setting paused ends the loop after this pass, so startStallMonitor and the preview
				// hide run once.
				owner.paused = true;
				owner.startStallMonitor();

				// 在UI线程隐藏预览
				owner.handler.post(new LivePreviewHideTask(this));
			}
		}
	}
}
