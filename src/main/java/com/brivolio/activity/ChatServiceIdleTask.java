/*
 * Runnable bound to a ChatService whose run method does nothing, so posting it has no effect.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;

class ChatServiceIdleTask implements Runnable {

    ChatServiceIdleTask(ChatService service)
    {
        this.service=service;
    }
    private final ChatService service;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void run() {

    }
}
