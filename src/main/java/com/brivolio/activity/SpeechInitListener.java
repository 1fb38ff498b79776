/*
 * Init callback for the iFlytek speech recognizer that logs the result code and enables the voice
 * button only when the code is 0; any other code leaves the button unchanged.
 */
package com.brivolio.activity;

import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.brivolio.android.loltools.R;

class SpeechInitListener implements InitListener {
    final ExpertChatActivity activity;

    SpeechInitListener(ExpertChatActivity expertChatActivity) {
        this.activity = expertChatActivity;
    }

    @Override
    public void onInit(int code) {
        Log.d("ChatActivity", "SpeechRecognizer init() code = " + code);
        if (code == 0) {
            this.activity.findViewById(R.id.ib_chat_voice).setEnabled(true);
        }
    }
}
