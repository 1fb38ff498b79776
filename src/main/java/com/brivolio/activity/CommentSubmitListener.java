/*
 * Handles the send button of the hero detail screen. In post mode it submits the trimmed comment,
 * or warns and stops when the comment is empty. Outside post mode it stops when the comment count
 * is "0". Otherwise, including right after a post, it opens HeroPinglunActivity for the hero.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class CommentSubmitListener implements android.view.View.OnClickListener {

    final HeroDetailHandler holder;

    CommentSubmitListener(HeroDetailHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String comment = holder.activity.commentInput.getText().toString().trim();
        // postMode is set by KeyboardLayoutListener: it is true while the keyboard is up or the
        // input holds text.
        if (holder.activity.postMode) {
            if ((comment != null) && !comment.equals("")) {
                holder.activity.sendComment(comment);
                Toast.makeText(holder.activity, "评论已提交", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(holder.activity, "评论不能为空", Toast.LENGTH_SHORT).show();

                return;
            }
        } else {
            // The count is compared as text, so only the exact string "0" blocks browsing.
            if (holder.activity.extras.getString("comment_count").equals("0")) {
                Toast.makeText(holder.activity, "该英雄暂无评论", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        // Reached after a successful post or when comments exist. The hero title goes under the
        // "url" key and the hero id under "id".
        Intent intent = new Intent();
        intent.putExtra("url", holder.activity.heroTitle);
        intent.putExtra("id", holder.activity.heroId);
        intent.setClass(holder.activity, HeroPinglunActivity.class);
        holder.activity.startActivity(intent);
        holder.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
