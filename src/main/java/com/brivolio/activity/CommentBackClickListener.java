/*
 * Back handler for the comment screen. It finishes the activity and plays a slide-right exit, with
 * the transition call coming right after finish.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class CommentBackClickListener implements View.OnClickListener {

    CommentBackClickListener(ChatCommentActivity activity)
    {
        this.activity=activity;
    }

    private final ChatCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
