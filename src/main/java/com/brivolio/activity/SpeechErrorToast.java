/*
 * Runnable posted by ChatRecognizerListener to show a recognition error as a short toast. It uses
 * the error's plain description and the listener's activity as context.
 */
package com.brivolio.activity;

import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

/**
 * 听写出错的Toast
 */
class SpeechErrorToast implements Runnable {
    SpeechErrorToast(ChatRecognizerListener listener, SpeechError error) {
        this.listener = listener;
        this.error = error;
    }

    private final ChatRecognizerListener listener;
        private final SpeechError error;
        @Override
        public void run() {
            Toast.makeText(listener.activity, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }
    }
