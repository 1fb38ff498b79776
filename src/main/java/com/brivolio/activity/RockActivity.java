/*
 * Shows the bound account or a bind button, depending on the "binded" flag in the "setting"
 * preferences, and listens to the accelerometer only while bound and visible. onResume calls
 * updateBindView, which registers ShakeSensorListener when bound, and onPause unregisters it, so
 * registration follows each resume and pause. The vibrator and shakeHandler fields stay
 * package-visible, next to the listener created with this activity.
 */
package com.brivolio.activity;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class RockActivity extends BackKeyActivity {
	private TextView bindInfoText;
	private ImageButton shakeButton;
	private SharedPreferences preferences;
	private SensorManager sensorManager;
	private SensorEventListener shakeListener = new ShakeSensorListener(this);
	Vibrator vibrator;
	Handler shakeHandler = new RockMessageHandler(this);

	/**
	 * Reads the flag on every resume, so a binding made elsewhere shows as soon as the user
	 * returns.
	 */
	private void updateBindView() {
		boolean bound = preferences.getBoolean("binded", false);
		if (bound) {
			shakeButton.setVisibility(View.GONE);
			bindInfoText.setVisibility(View.VISIBLE);
			// The text joins bind_where and bind_name with two spaces between them.
			bindInfoText.setText(preferences.getString("bind_where", "") + "  "
					+ preferences.getString("bind_name", ""));
			if (sensorManager != null) {
				sensorManager.registerListener(shakeListener,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		} else {
			bindInfoText.setVisibility(View.GONE);
			shakeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rock1);
		View back = findViewById(R.id.title_back);
		back.setOnClickListener(new RockFinishListener(this));
		TextView title = (TextView) findViewById(R.id.title_bar_title);
		title.setText("摇一摇");
		bindInfoText = (TextView) findViewById(R.id.rock1_text1);
		shakeButton = (ImageButton) findViewById(R.id.rock1_btn);
		shakeButton.setOnClickListener(new RockBindListener(this));
		preferences = getSharedPreferences("setting", MODE_PRIVATE);
		// Both services are fetched once here; sensorManager is checked for null before each use.
		sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "摇一摇");
		if (sensorManager != null) {
			// Stops sensor events while the screen is not in front; updateBindView registers again
			// on resume.
			sensorManager.unregisterListener(shakeListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "摇一摇");
		updateBindView();
	}
}
