/*
 * Finishes the comment list screen on click and resets its static paging state. isLoading is
 * cleared and currentPage goes back to 1, so the next opening starts from the first page.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

/**
 * 关闭页面监听
 * 
 */
class HeroPinglunCloseListener implements android.view.View.OnClickListener {

    final HeroPinglunActivity activity;

    HeroPinglunCloseListener(HeroPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        HeroPinglunActivity.isLoading = false;
        HeroPinglunActivity.currentPage = 1;
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
