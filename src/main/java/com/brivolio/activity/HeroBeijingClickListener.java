package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class HeroBeijingClickListener implements android.view.View.OnClickListener {

    final HeroDetailHandler handler;

    HeroBeijingClickListener(HeroDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Forwards all detail-page extras so HeroBeijingActivity reads the same hero bundle. The
        // transition call must follow startActivity.
        intent.putExtras(handler.activity.extras);
        intent.setClass(handler.activity, HeroBeijingActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
