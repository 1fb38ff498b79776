/*
 * Plays an on-demand video in a Vitamio VideoView, locked to sensor landscape with the screen kept
 * on. onCreate reads the title, id and URL-encoded address from the launching intent. Once the
 * Vitamio check passes, initPlayer builds the layout and hands this activity to each listener
 * object it attaches to the player. Touch events go through a GestureDetector. adjustVolume and
 * adjustBrightness share one overlay and a start value that holds until resetOperationOverlay
 * clears it on a finger lift. The lifecycle methods pause, resume and stop the player, save its
 * position, and pair the network receiver's registration.
 */
package com.brivolio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PlayActivity extends BackKeyActivity {

	private String videoUrl;
	boolean isLoaded;
	private boolean wasPaused;
	boolean barsShownByTouch;
	boolean isStopped;
	/**
	 * -1 means no volume gesture is in progress: adjustVolume reads the stream volume into it on
	 * its first call, and resetOperationOverlay puts -1 back.
	 */
	private int startVolume = -1;
	/**
	 * Any negative value means no brightness gesture is in progress; adjustBrightness captures the
	 * window brightness on its first call, and resetOperationOverlay sets it to -1 again.
	 */
	private float startBrightness = -1f;

	// video data
	String title;
	int playType;
	int videoCount;
	int videoId;

	// UI members
	VideoView videoView;
	private String[] urls = new String[3];
	Handler handler = new Handler();

	Runnable hideBarsRunnable = new HidePlayControlsTask(this);

	int bufferSpeed;
	int bufferPercent;
	int loadingState;
	int pubId;
	View operationView;
	private ImageView operationIcon;
	private ImageView operationPercent;
	private AudioManager audioManager;
	private GestureDetector gestureDetector;
	private int maxVolume;

	/**
	 * Registered for connectivity broadcasts in onResume and unregistered in onPause, so it is
	 * registered only while the activity is in the foreground.
	 */
	private BroadcastReceiver networkReceiver = new PlayNetworkReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (videoView != null) {
			// videoView is null here if onCreate finished early after the Vitamio check failed,
			// hence the check.
			videoView.stopPlayback();
		}
	}

	public void eventListen(View view) {
		switch (view.getId()) {
		case R.id.activity_back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		}
	}
	@Override
	public void onPause() {
		// Called before videoView.pause() below, so the position is read from the player's state
		// before that call.
		savePosition();

		super.onPause();
		// Paired with onPageStart in onResume under the same page name, which includes the title
		// read in onCreate.
		StatService.onPageEnd(this, "英雄详情-视频-播放页/" + title);

		if (videoView != null) {
			videoView.pause();
		}
		// Each onPause follows an onResume that registered this non-null receiver, so the
		// unregister always matches a registration.
		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);

		// Makes the next onResume restart playback.
		wasPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(this, "英雄详情-视频-播放页/" + title);

		// wasPaused is only set in onPause, so the first onResume after onCreate does not call
		// start().
		if (wasPaused && videoView != null) {
			wasPaused = false;
			videoView.start();
		}

		if (networkReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, intentFilter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isStopped records that the activity passed through onStop; the player is paused here as
		// well as in onPause.
		isStopped = true;

		if (videoView != null)
			videoView.pause();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		// onConfigurationChanged runs only for changes the activity handles itself, so the
		// activity is not recreated and the video layout is applied again for the new
		// configuration.
		if (videoView != null)
			videoView.setVideoLayout(1, 0.0F);

		super.onConfigurationChanged(configuration);
	}

	private void initPlayer() {
		setContentView(R.layout.activity_play);

		((EditText) findViewById(R.id.send_comment)).setOnEditorActionListener(new CommentEditorActionListener(this));
		videoView = (VideoView) findViewById(R.id.surface_view);
		videoView.setVideoPath(videoUrl);
		// playType 0 gets a 1048576-byte (1 MiB) buffer; every other type passes 0.
		videoView.setBufferSize(playType == 0 ? 1048576 : 0);

		videoView.setVideoQuality(16);
		videoView.setMediaController(new io.vov.vitamio.widget.MediaController(this));

		((TextView) findViewById(R.id.play_title_name)).setText(title);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		operationView = findViewById(R.id.operation_volume_brightness);
		operationIcon = (ImageView) findViewById(R.id.operation_bg);
		operationPercent = (ImageView) findViewById(R.id.operation_percent);
		gestureDetector = new GestureDetector(this, new PlayGestureListener(this));

		videoView.setOnPreparedListener(new PlayPreparedListener(this));
		videoView.setOnCompletionListener(new PlayCompletionListener(this));
		// Buffering and info updates are listened to only for playType 0, the same case that gets
		// the buffer above.
		if (playType == 0) {
			videoView.setOnBufferingUpdateListener(new BufferUpdateListener(this));
			videoView.setOnInfoListener(new PlayInfoListener(this));
		}
		videoView.setOnErrorListener(new PlayErrorListener(this));
		videoView.setOnTouchListener(new PlayTouchListener(this));

		// Zero or negative values hide both toggles of that section.
		if (videoCount <= 0) {
			findViewById(R.id.show_video).setVisibility(View.GONE);
			findViewById(R.id.hide_video).setVisibility(View.GONE);
		}

		// The id extra defaults to 0 in onCreate, so a launch without an id hides the comment
		// toggles.
		if (videoId <= 0) {
			findViewById(R.id.show_comment).setVisibility(View.GONE);
			findViewById(R.id.hide_comment).setVisibility(View.GONE);
		}
	}

	/**
	 * Sets music volume relative to where the gesture started: percent is a signed fraction of the
	 * full range added to startVolume. With maxVolume 15 and startVolume 6, percent 0.4 gives
	 * (int) 6.0 + 6 = 12; percent 0.8 gives 18, clamped to 15. The overlay bar then takes the same
	 * fraction of operation_full, e.g. 160 px of 200 at index 12.
	 */
	@SuppressWarnings("deprecation")
	void adjustVolume(float percent) {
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
		// Multiplying before dividing keeps integer precision; dividing first would give 0 for any
		// index below maxVolume.
		layoutParams.width = findViewById(R.id.operation_full).getLayoutParams().width * index / maxVolume;
		operationPercent.setLayoutParams(layoutParams);
	}

	/**
	 * Brightness counterpart of adjustVolume: percent is added directly to the brightness at
	 * gesture start, on the window's 0-to-1 scale.
	 */
	final void adjustBrightness(float percent) {
		if (startBrightness < 0) {
			startBrightness = getWindow().getAttributes().screenBrightness;
			// A negative screenBrightness means the window follows the system setting, so zero or
			// below falls back to 0.5 as the start point; a positive value under 0.01 is raised to
			// 0.01.
			if (startBrightness <= 0.00f)
				startBrightness = 0.50f;
			if (startBrightness < 0.01f)
				startBrightness = 0.01f;

			operationIcon.setImageResource(R.drawable.video_brightness_bg);
			operationView.setVisibility(View.VISIBLE);
		}

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Example: start 0.5 with percent 0.3 gives 0.8; percent 0.7 gives 1.2, clamped to 1.0;
		// percent -0.6 gives -0.1, clamped to 0.01, so the result never reaches 0.
		layoutParams.screenBrightness = startBrightness + percent;
		if (layoutParams.screenBrightness > 1.0f)
			layoutParams.screenBrightness = 1.0f;
		else if (layoutParams.screenBrightness < 0.01f)
			layoutParams.screenBrightness = 0.01f;
		getWindow().setAttributes(layoutParams);

		ViewGroup.LayoutParams percentParams = operationPercent.getLayoutParams();
		// The bar width is the brightness fraction of operation_full, e.g. 160 px of 200 at 0.8.
		percentParams.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * layoutParams.screenBrightness);
		operationPercent.setLayoutParams(percentParams);
	}

	void sendComment(String comment) {
		// A network type of 0 gets the no-network toast, and no thread is started.
		if (NetworkUtil.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
			return;
		}
		// The comment is sent on a new background thread, so this method returns at once.
		new Thread(new SendCommentTask(this, comment)).start();
	}

	private void savePosition() {
		// For these two videoCount values savePosition returns without writing anything.
		if (videoCount == -2 || videoCount == 5094)
			return;

		// Key example: playType 0 and videoId 12 give "play_0_12". Only positions above 100
		// are written, so a zero never overwrites an earlier saved position.
		String key = "play_" + playType + "_" + videoId;
		long position = 0;
		// getCurrentPosition is read only while playing; onPause calls this before pausing, so
		// isPlaying still reflects the playback state.
		if (null != videoView && videoView.isPlaying() && videoView.getCurrentPosition() > 100)
			position = videoView.getCurrentPosition();
		if (position != 0) {
			// commit writes to the play_position preferences file synchronously, before onPause
			// continues.
			getSharedPreferences("play_position", Context.MODE_PRIVATE).edit().putLong(key, position).commit();
		}
	}

	final void updateCacheInfo() {
		TextView cacheView = (TextView) this.findViewById(R.id.play_cache_info);
		// Built from the current bufferPercent and bufferSpeed fields; values 40 and 120 end the
		// text with "40% 120KB/s".
		cacheView.setText("正在努力加载中\n" + getString(R.string.paly_cached) + bufferPercent + "% " + bufferSpeed + "KB/s");
	}

	/**
	 * Clears both start values so the next gesture reads the current volume or brightness again.
	 * It then schedules message 0 on hideHandler 500 ms out; removing any pending one first means
	 * repeated lifts leave only the latest.
	 */
	private void resetOperationOverlay() {
		startVolume = -1;
		startBrightness = -1.0f;
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 500);
	}

	private Handler hideHandler = new HideToastHandler(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the detector consumes the event the method returns true. Only events it does not
		// consume reach the switch and the default handling, so the overlay reset runs on an
		// unconsumed ACTION_UP.
		if (gestureDetector.onTouchEvent(event)) {
		} else {
			// The mask strips the pointer index bits from multi-touch actions.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				resetOperationOverlay();
				break;
			}
			return super.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (!LibsChecker.checkVitamioLibs(this)) {
			// On a failed check the activity finishes and initPlayer never runs, so videoView
			// stays null; the null checks in the lifecycle methods cover this path.
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else {
			// SENSOR_LANDSCAPE exists from API level 9 (Gingerbread), hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}

			Intent intent = getIntent();
			title = intent.getStringExtra("name");
			// The video id keys the saved position, the comments and the error report.
			videoId = intent.getIntExtra("id", 0);
			try {
				// The address arrives URL-encoded. "utf-8" is a charset every Java platform must
				// support, so the catch is not expected to run.
				videoUrl = URLDecoder.decode(intent.getStringExtra("intent_string"), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// initPlayer reads videoUrl, title and playType, so it runs only after the intent
			// extras are read.
			this.initPlayer();
		}
	}
}
