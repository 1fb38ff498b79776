/*
 * On every layout pass of the hero detail screen, judges whether the soft keyboard is up by
 * comparing the watched view's height with its root's. It then sets the send label and postMode to
 * match.
 */
package com.brivolio.activity;

import android.view.View;

class KeyboardLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final HeroDetailHandler holder;

    private final View view;

    KeyboardLayoutListener(HeroDetailHandler holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // A gap above 100 pixels counts as the keyboard being open. For example, a root of 1920
        // and a view of 1100 give 820, so post mode is set.
        int heightDiff = view.getRootView().getHeight() - view.getHeight();
        if (heightDiff > 100) {
            holder.activity.sendText.setText("发表");
            holder.activity.postMode = true;
        } else {
            // With the keyboard closed, typed text still keeps post mode, so a drafted comment can
            // still be sent.
            String comment = holder.activity.commentInput.getText().toString().trim();
            if ((comment != null) && !comment.equals("")) {
                holder.activity.sendText.setText("发表");
                holder.activity.postMode = true;
            } else {
                holder.activity.sendText.setText(new StringBuilder(String
                    .valueOf(holder.activity.extras.getString("comment_count"))).append("评论")
                    .toString());
                // postMode is true while the keyboard is up or the input holds text.
                // CommentSubmitListener uses it to decide between posting and browsing.
                holder.activity.postMode = false;
            }
        }
    }
}
