// Stand-in for the iFlytek MSC SDK's SpeechUtility (cloud speech service not available here).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	/**
	 * Sets nothing up, where the SDK's createUtility starts the speech service from params.
	 */
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
