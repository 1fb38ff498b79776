package com.brivolio.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the given Looper, because message 0 can block while waiting on completionLock.
 */
class PlayerHandler extends Handler {
	final VideoViewPlayingActivity activity;
	
    public PlayerHandler(VideoViewPlayingActivity activity, Looper looper) {
      super(looper);
      this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg){
      switch (msg.what){
      case 0:
        // Waits for a notify on completionLock before loading when the player is not yet idle; the
        // state is checked under the lock, so a notify cannot slip in before the wait.
        synchronized (activity.completionLock){
          if (activity.playerState != PlayerState.PLAYER_IDLE){
              try{
                  activity.completionLock.wait();
                  Log.v("VideoViewPlayingActivity", "wait player status to idle");
              } catch (InterruptedException e)        {
                e.printStackTrace();
              }
          }
        }
        activity.videoView.setVideoPath(activity.videoPath);
        // A saved position is applied once and then cleared, so later reloads start at zero.
        if (activity.savedPosition > 0){
        	activity.videoView.seekTo(activity.savedPosition);
        	activity.savedPosition = 0;
        }
        activity.videoView.showCacheInfo(true);
        activity.videoView.start();
        activity.playerState = PlayerState.PLAYER_PREPARING;
        return;
      }
    }
}
