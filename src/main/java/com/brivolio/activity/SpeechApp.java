/*
 * Sets up the process at launch: it initialises the speech utility, registers the user when no
 * user ID is stored, starts push, uploads the push registration ID when needed, then starts a
 * background loop thread. Each network step runs on its own thread and shares the "chat"
 * preferences.
 */
package com.brivolio.activity;

import android.app.Application;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechUtility;

public class SpeechApp extends Application {

	SharedPreferences prefs;

	int retryCount = 0;
	int attemptCount = 0;

	String registrationId;
	String currentRegistrationId;
	String userId;

	final void startBackgroundTask() {
		new Thread(new LoopSwitchStatusRunnable(this)).start();
	}

	final void registerUser() {
		new Thread(new UserRegisterRunnable(this, prefs, readDeviceId())).start();
	}

	final void uploadRegistrationId() {
		new Thread(new UserTokenTask(this, prefs, currentRegistrationId, readDeviceId())).start();
	}

	/**
	 * Both registration tasks receive the device ID read here from the telephony service.
	 */
	final String readDeviceId() {
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
	}

	@Override
	public void onCreate() {
		SpeechUtility.createUtility(SpeechApp.this, "appid=" + "YOUR_APP_ID");

		super.onCreate();

		prefs = getSharedPreferences("chat", MODE_PRIVATE);

		// When the stored ID is missing or empty, registration runs on a background thread.
		userId = prefs.getString("userID", "");
		if (TextUtils.isEmpty(userId)) {
			registerUser();
		}

		boolean debug;

		debug = true;

		cn.jpush.android.api.JPushInterface.setDebugMode(debug);
		cn.jpush.android.api.JPushInterface.init(this);

		// The stored ID is matched by containment, so the upload is skipped whenever the stored
		// text already includes the current ID.
		registrationId = prefs.getString("registrationID", "");
		currentRegistrationId = cn.jpush.android.api.JPushInterface.getRegistrationID(this);
		// upload the push registration id when it is new or has changed
		if ((TextUtils.isEmpty(registrationId) || !registrationId
				.contains(currentRegistrationId))
				&& !TextUtils.isEmpty(currentRegistrationId))
			uploadRegistrationId();
		super.onCreate();

		startBackgroundTask();
	}
}
