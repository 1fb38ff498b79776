/*
 * Carries one speech recognizer error onto the UI thread, where it is shown using the listener's
 * activity.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

/**
 * Shows a recognizer error's plain description as a toast. It is built in
 * SpeechRecognizerListener.onError and posted to the UI handler.
 */
class ExpertSpeechErrorToast implements Runnable {
    /**
     * Kept for its activity, which supplies the Context for the toast.
     */
    final SpeechRecognizerListener recognizerListener;
    private final SpeechError error;

    ExpertSpeechErrorToast(SpeechRecognizerListener speechRecognizerListener, SpeechError error) {
        this.recognizerListener = speechRecognizerListener;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.recognizerListener.activity, this.error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
    }
}
