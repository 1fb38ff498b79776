// Stand-in for the iFlytek MSC SDK's SpeechRecognizer: no microphone here, so each session hears nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
	/** The SDK's code for "no speech detected". */
	public static final int ERROR_NO_MATCH = 10118;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null) {
			recognizer.handler.post(new Runnable() {
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	/**
	 * Never records. Every session reports begin, end and then the no-match error on the main
	 * thread, where the SDK recognises speech from the microphone.
	 */
	public int startListening(final RecognizerListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
				listener.onEndOfSpeech();
				listener.onError(new SpeechError(ERROR_NO_MATCH, "您好像没有说话哦"));
			}
		});
		return 0;
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}

	public boolean destroy() {
		cancel();
		return true;
	}
}
