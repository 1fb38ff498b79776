/*
 * Drives ExpertChatActivity's voice-input panel from the recognizer's callbacks. When speech ends,
 * the record and cancel buttons are hidden and the outer voice button spins with the activity's
 * rotateAnimation while results arrive. Each result is parsed and appended to the input field,
 * with the cursor moved to the end. The final result, or an error, re-enables all four voice
 * buttons, hides the record, cancel and outer buttons, and resets both prompt texts to the panel's
 * idle wording.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.brivolio.util.ResultParser;

class SpeechRecognizerListener implements RecognizerListener {
    final ExpertChatActivity activity;

    SpeechRecognizerListener(ExpertChatActivity expertChatActivity) {
        this.activity = expertChatActivity;
    }

    @Override
    public void onVolumeChanged(int volume) {
    }

    @Override
    public void onBeginOfSpeech() {
        Log.i("ChatActivity", "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        // Replaces the lower prompt text, and swaps the record button for the spinning outer
        // button, until results arrive.
        this.activity.voiceDownText.setText("识别中.....");
        this.activity.recordButton.clearAnimation();
        this.activity.recordButton.setVisibility(View.INVISIBLE);
        this.activity.cancelVoiceButton.setVisibility(View.INVISIBLE);
        this.activity.voiceOuterButton.setVisibility(View.VISIBLE);
        this.activity.voiceOuterButton.startAnimation(this.activity.rotateAnimation);
        Log.i("ChatActivity", "onEndOfSpeech");
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // Results can arrive in several parts. Appending rather than replacing keeps earlier parts
        // and any text already typed.
        this.activity.inputEdit.append(ResultParser.parseResult(recognizerResult.getResultString()));
        this.activity.inputEdit.setSelection(this.activity.inputEdit.length());
        // Only the final part restores the panel; intermediate parts just extend the text.
        if (isLast) {
            this.activity.voiceOuterButton.setEnabled(true);
            this.activity.voiceInnerButton.setEnabled(true);
            this.activity.recordButton.setEnabled(true);
            this.activity.cancelVoiceButton.setEnabled(true);
            this.activity.voiceOuterButton.setVisibility(View.INVISIBLE);
            this.activity.voiceOuterButton.clearAnimation();
            this.activity.recordButton.setVisibility(View.INVISIBLE);
            this.activity.cancelVoiceButton.setVisibility(View.INVISIBLE);
            this.activity.recordButton.clearAnimation();
            this.activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
            this.activity.voiceDownText.setText("说出您的问题");
            Log.i("ChatActivity", "onResult");
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.i("ChatActivity", "onEvent");
    }

    @Override
    public void onError(SpeechError error) {
        Log.i("ChatActivity", "error");
        // The error toast is posted to uiHandler as an ExpertSpeechErrorToast, while the control
        // resets below run directly in this callback.
        this.activity.uiHandler.post(new ExpertSpeechErrorToast(this, error));
        this.activity.voiceOuterButton.setEnabled(true);
        this.activity.voiceInnerButton.setEnabled(true);
        this.activity.recordButton.setEnabled(true);
        this.activity.cancelVoiceButton.setEnabled(true);
        this.activity.recordButton.setVisibility(View.INVISIBLE);
        this.activity.cancelVoiceButton.setVisibility(View.INVISIBLE);
        this.activity.voiceOuterButton.clearAnimation();
        this.activity.voiceOuterButton.setVisibility(View.INVISIBLE);
        this.activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
        this.activity.voiceDownText.setText("说出您的问题");
    }
}
