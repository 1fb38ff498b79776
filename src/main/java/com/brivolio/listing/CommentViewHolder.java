/*
 * Holds the three TextViews of one comment row, which CommentAdapter.getView fills in; bind copies
 * a PingLun's nick, time and getNeirong text into them.
 */
package com.brivolio.listing;

import android.widget.TextView;

import com.brivolio.entity.PingLun;

class CommentViewHolder {
    final CommentAdapter adapter;
    TextView                   nick;
    TextView                   time;
    TextView                   content;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(PingLun comment) {
        nick.setText(comment.getNick());
        time.setText(comment.getTime());
        content.setText(comment.getNeirong());
    }
}
