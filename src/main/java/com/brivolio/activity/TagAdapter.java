/*
 * Adapter for the category tag menu, built on the activity's categories list of maps. Each tag
 * shows its "tag" entry, and the selected one gets a distinct background.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class TagAdapter extends BaseAdapter {
    final GoodsListActivity activity;
    /**
     * -1 means no tag is selected, so every tag uses the normal background until setSelectedIndex
     * is called.
     */
    private int selectedIndex = -1;

    TagAdapter(GoodsListActivity activity) {
        this.activity = activity;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return this.activity.categories.size();
    }

    public Object getItem(int position) {
        return this.activity.categories.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A new view is inflated and its TextView is stored as the tag; recycled views return that
        // TextView.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.inflate_gonglue_tag, null);
            textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(this.activity.categories.get(position).get("tag"));
        // The background is set on every bind, not only on selection, so a recycled view never
        // keeps another position's selected look.
        if (this.selectedIndex == position) {
            textView.setBackgroundResource(R.drawable.tag_bg_selected);
        } else {
            textView.setBackgroundResource(R.drawable.tag_bg);
        }
        return convertView;
    }
}
