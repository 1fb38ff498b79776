package com.brivolio.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HallActivity activity;

    SearchEditorActionListener(HallActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH.
        if (actionId == 3) {
            // Empty input only toggles the keyboard; a query clears items and switches type to
            // "search".
            if (!this.activity.searchInput.getText().toString().equals("")) {
                this.activity.inDetail = 1;
                this.activity.items.clear();
                this.activity.page = 1;
                this.activity.type = "search";
                this.activity.showResults(null);
            } else {
                ((InputMethodManager) this.activity.getApplicationContext().getSystemService("input_method")).toggleSoftInput(0, 2);
            }
        }
        // Returning false lets the editor's default action handling run as well.
        return false;
    }
}
