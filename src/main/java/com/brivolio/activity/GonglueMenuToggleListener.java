/*
 * Opens or closes the guide list's slide-out menu when the menu button is tapped, by toggling the
 * activity's slideHolder.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 菜单按钮点击事件
 */
class GonglueMenuToggleListener implements OnClickListener {
    /**
     * The slideHolder is read from this activity on each click, not captured when the listener is
     * built.
     */
    final GonglueListActivity activity;

    GonglueMenuToggleListener(GonglueListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param 	v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // slideHolder may not be set yet; taps before then do nothing instead of throwing.
        if (activity.slideHolder != null) {
            activity.slideHolder.toggle();
        }
    }
}
