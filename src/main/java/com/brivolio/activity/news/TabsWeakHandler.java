/*
 * A Handler for the tab screen that refers to it only through a weak reference, so pending
 * messages do not keep a finished activity from being collected.
 */
package com.brivolio.activity.news;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class TabsWeakHandler extends Handler {  
    private WeakReference<SampleTabsStyled> activityRef;  
    public TabsWeakHandler(SampleTabsStyled tabsStyled) {
    	activityRef = new WeakReference<SampleTabsStyled>(tabsStyled);  
    }
  
    @Override  
    public void handleMessage(Message msg) {  
        SampleTabsStyled activity = activityRef.get();
        int id = msg.what;
    }  
}
