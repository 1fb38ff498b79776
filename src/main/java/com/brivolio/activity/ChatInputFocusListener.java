/*
 * Focus listener for the chat input. When the input loses focus, it hides the soft keyboard and
 * the ll_voice panel. On every focus change, gained or lost, it scrolls the message list toward
 * the end.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.loltools.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {

    ChatInputFocusListener(ChatActivity activity)
    {
        this.activity=activity;
    }

    private final ChatActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The soft keyboard and the ll_voice panel are hidden only on losing focus.
        if (hasFocus==false) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
        }
        // Selecting the position equal to the message count aims past the last index, which moves
        // the list to its end.
        activity.messageListView.setSelection(activity.messages.size());

    }

}
