package com.brivolio.activity;

import android.annotation.SuppressLint;

import java.util.Date;

import com.brivolio.util.AppConfig;

class ChatServicePollTask implements Runnable {

    ChatServicePollTask(ChatService service)
    {
        this.service=service;
    }
    private final ChatService service;
    @SuppressLint("SimpleDateFormat")
    @Override
    public void run() {

        // Rescheduled first, so polling continues whatever the checks below do.
        service.handler.postDelayed(service.pollTask, ChatService.initialDelayMs);

        // Checks run only while the quick chat's question is unanswered ("isgetAnswer_" is false,
        // written by the send task and set true when the answer arrives); a missing key counts as true.
        if(service.prefs.getBoolean("isgetAnswer_", true)==false){
            long now=new Date().getTime();

            long between=(now-AppConfig.lastTime);

            // 1800000 ms is 30 minutes and 21600000 ms is 6 hours; a gap of exactly 6 hours sends
            // neither notice.
            if(between>1800000&&between<21600000){
                // 超过半小时且不到6小时
                service.sendStatusNotice(1);
            }else if(between>21600000){
                service.sendStatusNotice(2);
            }

        }

    }

}
