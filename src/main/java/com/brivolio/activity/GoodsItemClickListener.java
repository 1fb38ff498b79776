/*
 * Opens the detail screen for a tapped goods cell, passing the item's id as an int extra and
 * playing a slide-in-from-right transition.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.loltools.R;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    GoodsItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when there is no goods list or the position is past its end.
        if (!(this.activity.goods == null || position >= this.activity.goods.size())) {
            // getId() returns text that is parsed to an int, so a non-numeric id throws
            // NumberFormatException here.
            this.activity.startActivity(new Intent(this.activity, GoodDetailActivity.class).putExtra("id", Integer.parseInt(this.activity.goods.get(position).getId())));
            this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
