/*
 * Opens HeroDetailActivity for one hero row built by LastUsedHandler. It passes the Hero captured
 * at construction as the string extra "id" and starts the activity from the handler's context with
 * the slide_in_right and slide_out_left animations. The context must be an Activity for the
 * transition cast.
 */
package com.brivolio.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivolio.activity.HeroDetailActivity;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Hero;

class LastUsedClickListener implements View.OnClickListener {
    final LastUsedHandler handler;
    private final Hero          hero;

    LastUsedClickListener(LastUsedHandler handler, Hero hero) {
        this.handler = handler;
        this.hero = hero;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.context, HeroDetailActivity.class);
        intent.putExtra("id", this.hero.getId() + "");
        
        handler.context.startActivity(intent);
        ((Activity) handler.context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
