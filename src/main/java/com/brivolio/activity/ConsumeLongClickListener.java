/*
 * Long-click handler that returns true, so a long press on the link text is consumed here and no
 * other long-click action runs for it.
 */
package com.brivolio.activity;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;

    ConsumeLongClickListener(MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
