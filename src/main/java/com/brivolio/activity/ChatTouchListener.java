/*
 * Touch listener that never consumes events: onTouch always returns false, so the view's own touch
 * handling goes on.
 */
package com.brivolio.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    ChatTouchListener(android.app.Activity activity)
    {
        this.activity=activity;
    }
    private final android.app.Activity activity;

}
