/*
 * Tells the pull-refresh code whether the chat list is at its top: true only when a child is found
 * for the first visible position and its top edge is at 0.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.util.ListAtTopChecker;

class ChatListTopChecker implements ListAtTopChecker {

    ChatListTopChecker(ChatActivity activity)
    {
        this.activity=activity;
    }

    private final ChatActivity activity;
    @Override
    public boolean isAtTop() {
        View listItem = activity.messageListView.getChildAt(activity.messageListView.getFirstVisiblePosition());

        if(listItem!=null&&listItem.getTop()==0){
            return true;
        }
        return false;
    }

}
