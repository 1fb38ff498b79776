package com.brivolio.activity;

import android.view.View;

class CommentFocusListener implements android.view.View.OnFocusChangeListener {

    final HeroDetailHandler handler;

    CommentFocusListener(HeroDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A focused input shows the post label. Otherwise it shows the comment count, so "12"
        // gives "12评论"; a missing count prints "null".
        if (handler.activity.commentInput.isFocused()) {
            handler.activity.sendText.setText("发表");
        } else {
            handler.activity.sendText.setText(new StringBuilder(String
                .valueOf(handler.activity.extras.getString("comment_count")))
                .append("评论").toString());
        }
    }
}
