/*
 * Backs the goods grid directly with the activity's goods list, so the count and items are read
 * from that list on each call. Cell views are recycled through GoodsViewHolder.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

class GoodsListAdapter extends BaseAdapter {
    final GoodsListActivity activity;

    GoodsListAdapter(GoodsListActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.goods.size();
    }

    public Object getItem(int position) {
        return this.activity.goods.get(position);
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // A new cell is inflated and its two child views are looked up once. A recycled cell gets
        // them back from its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new GoodsViewHolder(this.activity);
            convertView = this.activity.getLayoutInflater().inflate(R.layout.goods_grid_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.grid_item_textView1);
            holder.iconView = (SmartImageView) convertView.findViewById(R.id.grid_item_imageView1);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // The name is read from the item at this position on every bind, so a recycled cell shows
        // its new item's name.
        String name = this.activity.goods.get(position).getName();
        if (name.length() > 4) {
            holder.nameView.setText(this.activity.goods.get(position).getName().substring(0, 3));
        } else {
            holder.nameView.setText(name);
        }
        // SmartImageView loads the icon from the item's URL, replacing whatever image the recycled
        // cell showed.
        holder.iconView.setImageUrl(this.activity.goods.get(position).getIcon());
        return convertView;
    }
}
