/*
 * Care button handler whose action is fixed at construction: when care is true a click cancels the
 * care, otherwise it starts one through the activity.
 */
package com.brivolio.activity;

import android.view.View;

class WebViewButtonClickListener implements View.OnClickListener {

    private final boolean care;

    @Override
    public void onClick(View v) {
        if (care) {
            activity.cancelCare();
            return;
        }
        activity.startCare();
    }

    WebViewButtonClickListener(CommonWebViewActivity activity, boolean care)
    {
        this.activity=activity;
        this.care = care;
    }
    private final CommonWebViewActivity activity;


}
