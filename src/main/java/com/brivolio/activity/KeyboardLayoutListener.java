package com.brivolio.activity;

import android.view.View;

class KeyboardLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final HeroDetailHandler handler;

    private final View view;

    KeyboardLayoutListener(HeroDetailHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // A height gap of more than 100 px between the root and this view is taken to mean the
        // soft keyboard is shown.
        int heightDiff = view.getRootView().getHeight() - view.getHeight();
        if (heightDiff > 100) {
            handler.activity.sendText.setText("发表");
            handler.activity.postMode = true;
        } else {
            String comment = handler.activity.commentInput.getText().toString().trim();
            if ((comment != null) && !comment.equals("")) {
                handler.activity.sendText.setText("发表");
                handler.activity.postMode = true;
            } else {
                handler.activity.sendText.setText(new StringBuilder(String
                    .valueOf(handler.activity.extras.getString("comment_count"))).append("评论")
                    .toString());
                // postMode is true while the keyboard is up or the input holds text.
                // CommentSubmitListener uses it to decide between posting and browsing.
                handler.activity.postMode = false;
            }
        }
    }
}
