/*
 * Reports whether the chat list's first visible child sits flush against the list's top edge.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.util.ListAtTopChecker;

class ListTopChecker implements ListAtTopChecker {
    final ExpertChatActivity activity;

    ListTopChecker(ExpertChatActivity expertChatActivity) {
        this.activity = expertChatActivity;
    }

    @Override
    public boolean isAtTop() {
        View firstView = this.activity.listView.getChildAt(this.activity.listView.getFirstVisiblePosition());
        // A missing child, or any nonzero top offset such as a partly scrolled first row, counts
        // as not at the top.
        if (firstView == null || firstView.getTop() != 0) {
            return false;
        }
        return true;
    }
}
