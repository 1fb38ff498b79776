/*
 * Plays a live stream in the platform VideoView, without a title bar, locked to sensor landscape
 * and with the screen kept on. onCreate decodes the stream address from the intent, wires this
 * activity in as the error and prepared listener, and starts a background LivePositionWatcher that
 * is handed this activity. Pausing stops playback outright and resuming opens the same address
 * again, so each return to the foreground starts a fresh stream. Volume and brightness follow the
 * same start-value scheme as the on-demand player, with the overlay hidden by a Runnable instead
 * of a message.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PlayLiveActivity extends BackKeyActivity implements MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {
	private String videoUrl;
	boolean infoShown;
	boolean cacheInfoShown;
	RelativeLayout playFuncLayout;

	View operationView;
	private ImageView operationIcon;
	private ImageView operationPercent;
	private AudioManager audioManager;
	private GestureDetector gestureDetector;
	private int maxVolume;
	/**
	 * A startVolume of -1 and a negative startBrightness mean no gesture is in progress; the
	 * adjust methods capture the current level on their first call, and resetOperationOverlay
	 * restores these values.
	 */
	private int startVolume = -1;
	private float startBrightness = -1.0f;

	int lastPosition;
	int stallCount;

	boolean infoHideOnScroll;
	boolean paused;

	// UI members
	VideoView videoView;
	Handler handler = new Handler();

	Runnable hideInfoRunnable = new HideLiveInfoTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView; Android throws once content has
		// been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		setContentView(R.layout.activity_play_live);
		playFuncLayout = (RelativeLayout) findViewById(R.id.play_func);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		operationView = findViewById(R.id.operation_volume_brightness);
		operationIcon = (ImageView) findViewById(R.id.operation_bg);
		operationPercent = (ImageView) findViewById(R.id.operation_percent);
		gestureDetector = new GestureDetector(this, new LiveGestureListener(this));

		((TextView) findViewById(R.id.play_title_name)).setText(getIntent().getStringExtra("name"));
		videoUrl = getIntent().getStringExtra("intent_string");
		try {
			// The address arrives URL-encoded; "utf-8" is always supported, so the catch is not
			// expected to run.
			videoUrl = URLDecoder.decode(videoUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		videoView = (VideoView) findViewById(R.id.video_view);

		videoView.setVideoPath(videoUrl);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnTouchListener(new LiveTouchListener(this));

		// A new watcher thread starts on every onCreate and holds a reference to this activity.
		new Thread(new LivePositionWatcher(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (videoView != null) {
			videoView.stopPlayback();
			// Nulled after stopping, so the null check in onResume skips the player.
			videoView = null;
		}
	}

	/**
	 * Returning true reports every error as handled, so VideoView runs neither its own error
	 * handling nor a completion callback. Only MEDIA_ERROR_SERVER_DIED leads to any action.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// When the server died, the same URL is reopened and playback restarts.
		if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == what) {
			if (videoView != null) {
				videoView.stopPlayback();
			}
			videoView.setVideoPath(videoUrl);
			videoView.start();
		}
		return true;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		paused = true;
		// Playback is stopped rather than paused here. onResume opens the stream again and starts it.
		if (videoView != null)
			videoView.stopPlayback();

		StatService.onPageEnd(this, "播放页-直播");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (videoView != null) {
			// On the first onResume, paused is still false and the path set in onCreate is used.
			// After a pause the path is set again because onPause stopped the player.
			if (paused)
				videoView.setVideoPath(videoUrl);
			videoView.start();
		}

		StatService.onPageStart(this, "播放页-直播");
	}

	/**
	 * Nothing is done on prepare; playback is started by start() in onResume.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	final void startStallMonitor() {
		// Each call starts a separate LiveStallMonitor thread that is handed this activity.
		new Thread(new LiveStallMonitor(this)).start();
	}

	/**
	 * Same relative scheme as the on-demand player. Negative products truncate toward zero: with
	 * maxVolume 15 and startVolume 10, percent -0.5 gives (int) -7.5 = -7, so index 3; percent
	 * -0.9 gives -13 + 10 = -3, clamped to 0.
	 */
	final void adjustVolume(float percent) {
		if (startVolume == -1) {
			startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (startVolume < 0)
				startVolume = 0;

			operationIcon.setImageResource(R.drawable.video_volumn_bg);
			operationView.setVisibility(View.VISIBLE);
		}

		int index = (int) (percent * maxVolume) + startVolume;
		if (index > maxVolume)
			index = maxVolume;
		else if (index < 0)
			index = 0;
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		ViewGroup.LayoutParams layoutParams = operationPercent.getLayoutParams();
		// Multiplying before dividing keeps the fraction under integer division, e.g. index 3 of
		// 15 gives 40 px of a 200 px bar.
		layoutParams.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
		operationPercent.setLayoutParams(layoutParams);
	}

	/**
	 * Adds percent to the 0-to-1 brightness at gesture start; a stored value of zero or below
	 * falls back to 0.5. Example: 0.5 with percent 0.25 gives 0.75 and a bar 150 px wide out of
	 * 200.
	 */
	final void adjustBrightness(float percent) {
		if (startBrightness < 0) {
			startBrightness = getWindow().getAttributes().screenBrightness;
			if (startBrightness <= 0.00f)
				startBrightness = 0.50f;
			if (startBrightness < 0.01f)
				startBrightness = 0.01f;

			operationIcon.setImageResource(R.drawable.video_brightness_bg);
			operationView.setVisibility(View.VISIBLE);
		}

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.screenBrightness = startBrightness + percent;
		if (layoutParams.screenBrightness > 1.0f)
			layoutParams.screenBrightness = 1.0f;
		else if (layoutParams.screenBrightness < 0.01f)
			layoutParams.screenBrightness = 0.01f;
		getWindow().setAttributes(layoutParams);

		ViewGroup.LayoutParams percentParams = operationPercent.getLayoutParams();
		percentParams.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * layoutParams.screenBrightness);
		operationPercent.setLayoutParams(percentParams);
	}

	/**
	 * Clearing the start values makes the next gesture read the current levels again. Removing
	 * hideRunnable before posting it keeps only one hide pending, 500 ms after the latest lift.
	 */
	private void resetOperationOverlay() {
		startVolume = -1;
		startBrightness = -1.0f;
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, 500);
	}

	private Runnable hideRunnable = new HideLiveControlsTask(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only events the detector does not consume fall through to the switch and the default
		// handling, so the reset runs on an unconsumed ACTION_UP.
		if (gestureDetector.onTouchEvent(event)) {
		} else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				resetOperationOverlay();
				break;
			}
			return super.onTouchEvent(event);
		}
		return true;
	}
}
