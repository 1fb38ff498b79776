/*
 * Focus handler for the chat input field in ExpertChatActivity.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.loltools.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ExpertChatActivity activity;

    InputFocusListener(ExpertChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On losing focus, the soft keyboard is hidden using the input field's window token, and
        // the ll_voice panel is collapsed.
        if (!hasFocus) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), 0);
            this.activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
        }
        // Runs on both gaining and losing focus; selecting messages.size() scrolls the list to its
        // last row.
        this.activity.listView.setSelection(this.activity.messages.size());
    }
}
