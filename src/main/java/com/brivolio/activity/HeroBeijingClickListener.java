/*
 * Opens HeroBeijingActivity on click and passes along all extras of the hero detail screen, so
 * that screen works from the same hero bundle. It then plays the right-in, left-out slide.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class HeroBeijingClickListener implements android.view.View.OnClickListener {

    final HeroDetailHandler holder;

    HeroBeijingClickListener(HeroDetailHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtras(holder.activity.extras);
        intent.setClass(holder.activity, HeroBeijingActivity.class);
        holder.activity.startActivity(intent);
        holder.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
