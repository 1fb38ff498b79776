/*
 * Starts a fresh search when the keyboard's search action is pressed with non-empty input. With
 * empty input it only toggles the soft keyboard.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HallActivity activity;

    SearchEditorActionListener(HallActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!this.activity.searchInput.getText().toString().equals("")) {
                // Search mode resets the list: items are cleared and page goes back to 1 before
                // showResults runs, so results start from the first page.
                this.activity.inDetail = 1;
                this.activity.items.clear();
                this.activity.page = 1;
                this.activity.type = "search";
                this.activity.showResults(null);
            } else {
                ((InputMethodManager) this.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning false lets the default editor-action handling run as well.
        return false;
    }
}
