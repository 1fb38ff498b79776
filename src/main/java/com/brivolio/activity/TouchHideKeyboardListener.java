/*
 * Touch handler that collapses the voice panel and hides the soft keyboard for the chat input on
 * every touch event; it returns false, so the touched view still receives and handles the event.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.loltools.R;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final ExpertChatActivity activity;

    TouchHideKeyboardListener(ExpertChatActivity expertChatActivity) {
        this.activity = expertChatActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
        return false;
    }
}
