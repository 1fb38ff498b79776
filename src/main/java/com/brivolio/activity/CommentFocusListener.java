/*
 * Switches the send label of the hero detail screen when focus changes. While the comment input is
 * focused, the label shows the post text; otherwise it shows the comment count from the screen's
 * extras followed by a suffix.
 */
package com.brivolio.activity;

import android.view.View;

class CommentFocusListener implements android.view.View.OnFocusChangeListener {

    final HeroDetailHandler holder;

    CommentFocusListener(HeroDetailHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The input's own focus state is checked rather than hasFocus, so the result does not
        // depend on which view this listener is attached to.
        if (holder.activity.commentInput.isFocused()) {
            holder.activity.sendText.setText("发表");
        } else {
            holder.activity.sendText.setText(new StringBuilder(String
                .valueOf(holder.activity.extras.getString("comment_count")))
                .append("评论").toString());
        }
    }
}
