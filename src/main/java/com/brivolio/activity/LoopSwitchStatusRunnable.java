/*
 * Endless poll loop that fetches the switch status, stores result.state in the static
 * AppConfig.state when error_code is 0, and sleeps five minutes between rounds. An interrupt
 * during the sleep ends it.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;
import com.brivolio.util.HttpUtil2;

import org.json.JSONObject;

/**
 * Polls the Q&A switch for the life of the app; AppConfig.state is 1 while the server says open.
 */
class LoopSwitchStatusRunnable implements Runnable {

	/** Time between two polls, in ms. */
	static final long INTERVAL_MS = 5 * 60 * 1000;

	LoopSwitchStatusRunnable(SpeechApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		while (true) {
			String result = HttpUtil2.get(app.getResources().getString(R.string.get_switch_status), app);
			try {
				// A failed, offline or non-zero reply keeps the last stored state, so readers see
				// the previous value until a good poll arrives.
				if (result != null && !result.equals("no_network")) {
					JSONObject retval = new JSONObject(result);
					if (retval.getInt("error_code") == 0) {
						AppConfig.state = retval.getJSONObject("result").getInt("state");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	final SpeechApp app;
}
