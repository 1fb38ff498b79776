/*
 * Enables the chat voice button only when the recognizer reports init code 0; any other code is
 * only logged and leaves the button unchanged.
 */
package com.brivolio.activity;

import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.brivolio.android.loltools.R;

class ChatSpeechInitListener implements InitListener {

    ChatSpeechInitListener(ChatActivity activity)
    {
        this.activity=activity;
    }

    private final ChatActivity activity;
    @Override
    public void onInit(int code) {
       Log.d("ChatActivity", "SpeechRecognizer init() code = " + code);
        if (code == 0) {
            activity.findViewById(R.id.ib_chat_voice).setEnabled(true);
        }
    }

}
