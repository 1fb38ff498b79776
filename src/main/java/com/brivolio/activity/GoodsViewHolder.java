package com.brivolio.activity;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Holds one grid cell's icon and name views; it is stored as the cell's tag so recycled cells can
 * reuse them.
 */
class GoodsViewHolder {
    SmartImageView iconView;
    TextView nameView;
    final GoodsListActivity activity;

    GoodsViewHolder(GoodsListActivity activity) {
        this.activity = activity;
    }
}
