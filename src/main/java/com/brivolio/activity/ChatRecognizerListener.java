/*
 * Speech-recognition callbacks that drive the chat screen's voice-input widgets. When speech ends,
 * it shows a recognising label and swaps the pulsing first button for a spinning outer button.
 * Each result piece is appended to the input field. The last piece, or an error, re-enables all
 * four voice buttons, hides them and restores both prompt texts; an error also posts a toast
 * through the activity's handler.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.brivolio.util.ResultParser;

class ChatRecognizerListener implements RecognizerListener {

    @Override
    public void onBeginOfSpeech() {
        Log.i("ChatActivity", "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        activity.voiceDownText.setText("识别中.....");
        activity.firstVoiceButton.clearAnimation();
        activity.firstVoiceButton.setVisibility(View.INVISIBLE);
        activity.secondVoiceButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.setVisibility(View.VISIBLE);

        activity.voiceOuterButton.startAnimation(activity.rotateAnim);

        Log.i("ChatActivity", "onEndOfSpeech");
    }

    @Override
    public void onError(SpeechError error) {
        Log.i("ChatActivity", "error");
        // The toast is posted rather than shown here; SpeechErrorToast reaches the activity
        // through this listener's activity field.
        activity.handler.post(new SpeechErrorToast(this, error));

        // Same reset as for the final result, so a new recognition can start after a failure.
        activity.voiceOuterButton.setEnabled(true);
        activity.voiceInnerButton.setEnabled(true);
        activity.firstVoiceButton.setEnabled(true);
        activity.secondVoiceButton.setEnabled(true);
        activity.firstVoiceButton.setVisibility(View.INVISIBLE);
        activity.secondVoiceButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.clearAnimation();
        activity.voiceOuterButton.setVisibility(View.INVISIBLE);
        activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
        activity.voiceDownText.setText("说出您的问题");
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.i("ChatActivity", "onEvent");

    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {

        // Results arrive in pieces; each parsed piece is appended, and the cursor moves to the end
        // so the next piece follows it.
        String text = ResultParser.parseResult(results.getResultString());
        activity.inputEdit.append(text);
        activity.inputEdit.setSelection(activity.inputEdit.length());

        // Only the final piece ends the session; earlier pieces leave the voice widgets as they
        // are.
        if (isLast) {
            activity.voiceOuterButton.setEnabled(true);
            activity.voiceInnerButton.setEnabled(true);
            activity.firstVoiceButton.setEnabled(true);
            activity.secondVoiceButton.setEnabled(true);
            activity.voiceOuterButton.setVisibility(View.INVISIBLE);
            activity.voiceOuterButton.clearAnimation();
            activity.firstVoiceButton.setVisibility(View.INVISIBLE);
            activity.secondVoiceButton.setVisibility(View.INVISIBLE);
            activity.firstVoiceButton.clearAnimation();
            activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
            activity.voiceDownText.setText("说出您的问题");
            Log.i("ChatActivity", "onResult");

        }

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    ChatRecognizerListener(ChatActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Package-visible so SpeechErrorToast can read the activity.
     */
    final ChatActivity activity;

}
