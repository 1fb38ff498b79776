/*
 * Holds one comment row's looked-up views, so CommentAdapter can refill a recycled row without
 * searching it again.
 */
package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class CommentViewHolder {
    SmartImageView image;
    TextView name;
    TextView time;
    TextView content;

    CommentViewHolder(ChatCommentActivity activity)
    {
        this.activity=activity;
    }

    private final ChatCommentActivity activity;
}
