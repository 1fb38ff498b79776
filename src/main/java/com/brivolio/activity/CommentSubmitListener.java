package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class CommentSubmitListener implements android.view.View.OnClickListener {

    final HeroDetailHandler handler;

    CommentSubmitListener(HeroDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        String comment = handler.activity.commentInput.getText().toString().trim();
        // In post mode, an empty trimmed comment only shows a toast. A sent comment still falls
        // through and opens the comment list.
        if (handler.activity.postMode) {
            if ((comment != null) && !comment.equals("")) {
                handler.activity.sendComment(comment);
                Toast.makeText(handler.activity, "评论已提交", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(handler.activity, "评论不能为空", Toast.LENGTH_SHORT).show();

                return;
            }
        } else {
            // While browsing, a count of exactly "0" stays on this page. Any other count opens
            // HeroPinglunActivity.
            if (handler.activity.extras.getString("comment_count").equals("0")) {
                Toast.makeText(handler.activity, "该英雄暂无评论", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        Intent intent = new Intent();
        // heroTitle is passed under the "url" key.
        intent.putExtra("url", handler.activity.heroTitle);
        intent.putExtra("id", handler.activity.heroId);
        intent.setClass(handler.activity, HeroPinglunActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
