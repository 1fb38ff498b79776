/*
 * Opens HeroDetailActivity for a tapped row of the hero list. It reads the Hero at the clicked
 * position from the owning HeroListHandler's heroes list and passes its id as the string extra
 * "id". It starts the activity from the handler's context and applies the slide_in_right and
 * slide_out_left animations. The handler's context must be an Activity for the transition cast to
 * succeed.
 */
package com.brivolio.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.activity.HeroDetailActivity;
import com.brivolio.android.loltools.R;

class HeroItemClickListener implements AdapterView.OnItemClickListener {
    final HeroListHandler handler;

    HeroItemClickListener(HeroListHandler handler) {
        this.handler = handler;
    }


    /**
     * 
     * @param parent	    AdapterView 
     *                            发生点击事件的ListView
     * @param view	    View
     *                            发生点击事件的Item
     * @param position	    int 
     *                            点击项的索引
     * @param id	    long
     *                            点击项的行号
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(handler.context, HeroDetailActivity.class);
        intent.putExtra("id", handler.heroes.get(position).getId()+"");
        System.out.println(handler.heroes.get(position));
        handler.context.startActivity(intent);
        ((Activity) handler.context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
