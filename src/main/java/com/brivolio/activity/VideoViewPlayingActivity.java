/*
 * onCreate wires the VideoView callbacks and starts eventThread, whose looper backs eventHandler.
 * Each onResume sends message 0 there. onPrepared marks the player PREPARED and schedules the
 * overlays to hide. onCompletion and onError reset it to IDLE and notify completionLock. onPause
 * saves the position and stops playback, and onDestroy quits the thread. playerState and
 * completionLock are shared between the UI thread and the event thread.
 */
package com.brivolio.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import io.vov.vitamio.widget.VideoView;
import io.vov.vitamio.widget.MediaController;

/**
 * Older full-screen player (extras "name" and "intent_string" as for PlayActivity). Loading runs on
 * eventHandler's own thread, which waits on completionLock until the previous playback is idle.
 */
public class VideoViewPlayingActivity extends BackKeyActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnTouchListener {
	/**
	 * Set to true on the first onPrepared and never cleared here.
	 */
	boolean hasStarted;
	/**
	 * When true, onPrepared also schedules HideControlsRunnable.
	 */
	boolean autoPlay = true;
	/**
	 * Written by UI callbacks and by onPause; the event thread waits on completionLock until this
	 * is IDLE.
	 */
	PlayerState playerState = PlayerState.PLAYER_IDLE;
	final Object completionLock = new Object();
	String videoPath;
	/**
	 * Playback position captured in onPause just before stopPlayback.
	 */
	int savedPosition;
	VideoView videoView;
	MediaController mediaController;
	PlayerHandler eventHandler;
	private HandlerThread eventThread;
	/**
	 * Built during field initialisation, on the thread that creates the activity, so its posts run
	 * on the UI thread.
	 */
	private Handler uiHandler = new VideoUiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_playing);
		videoPath = getIntent().getStringExtra("intent_string");
		((TextView) findViewById(R.id.play_title_name)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.activity_back).setOnClickListener(new VideoCloseListener(this));
		findViewById(R.id.play_pre).setOnClickListener(new PreClickListener(this));
		findViewById(R.id.play_next).setOnClickListener(new NextClickListener(this));
		videoView = (VideoView) findViewById(R.id.video_view);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) this);
		videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) this);
		videoView.setOnErrorListener((MediaPlayer.OnErrorListener) this);
		videoView.setOnTouchListener(this);
		// The thread must be started before getLooper, which waits until the looper exists.
		eventThread = new HandlerThread("event handler thread");
		eventThread.start();
		eventHandler = new PlayerHandler(this, eventThread.getLooper());
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		playerState = PlayerState.PLAYER_PREPARED;
		hasStarted = true;
		// Both hides fire 3000 ms after preparation; the controls hide only when autoPlay is set.
		uiHandler.postDelayed(new HideCenterRunnable(this), 3000);
		if (autoPlay) {
			uiHandler.postDelayed(new HideControlsRunnable(this), 3000);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playerIdle();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true tells the player that the error was handled.
		playerIdle();
		return true;
	}

	private void playerIdle() {
		// notify must be called while holding the lock. It wakes one thread waiting on
		// completionLock after the state has become IDLE.
		synchronized (completionLock) {
			playerState = PlayerState.PLAYER_IDLE;
			completionLock.notify();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch shows the panels and the controller; they hide again 3 s later.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Removing the pending hide (2) before showing (3) restarts the 3 s countdown, so
			// repeated taps keep the panels up.
			uiHandler.removeMessages(2);
			uiHandler.sendEmptyMessage(3);
			uiHandler.sendEmptyMessageDelayed(2, 3000);
		}
		// Consumes every touch on the video view.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the first, so loading is always started from the event
		// thread.
		eventHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a prepared player has a position worth saving; an idle one is left untouched.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			savedPosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
			playerState = PlayerState.PLAYER_IDLE;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the event looper; messages still queued to eventHandler are dropped.
		eventThread.quit();
	}
}
