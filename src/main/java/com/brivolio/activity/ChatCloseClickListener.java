/*
 * Click handler that closes the chat screen by finishing its ChatActivity, without setting a
 * result.
 */
package com.brivolio.activity;

import android.view.View;

class ChatCloseClickListener implements View.OnClickListener {

    ChatCloseClickListener(ChatActivity activity)
    {
        this.activity=activity;
    }
    private final ChatActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
