/*
 * Turns sensor readings into shake events for RockActivity: each one vibrates the device and asks
 * the activity's shake handler to look up the current match.
 */
package com.brivolio.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

class ShakeSensorListener implements SensorEventListener {
	final RockActivity activity;

	ShakeSensorListener(RockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		float[] values = event.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];
		// A shake is any single axis beyond 19 in either direction; for example, x = -20 triggers.
		// Each such event vibrates for 200 ms and sends its own message 10.
		if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
			this.activity.vibrator.vibrate(200);
			Message msg = new Message();
			msg.what = 10;
			this.activity.shakeHandler.sendMessage(msg);

		}
	}
}
