/*
 * Pull-refresh callback that loads the next page of stored chat notes, ignoring refreshes that
 * come within 1.5 seconds of the last load.
 */
package com.brivolio.activity;

import java.util.Date;

import com.brivolio.util.PullRefreshListener;

class ChatTickCallback implements  PullRefreshListener {

    ChatTickCallback(ChatActivity activity)
    {
        this.activity=activity;
    }

    private final ChatActivity activity;

    @Override
    public void onRefresh() {
        long current=new Date().getTime();
        if((current-activity.lastTime)>1500){
            activity.pageIndex++;
            activity.loadStoredNotes();
            activity.lastTime=new Date().getTime();
        }

    }

}
