/*
 * Adapter that binds the comment list to the activity's comments, a list of string maps, with one
 * row per map. Each row keeps a view holder in its view tag, so a recycled row needs no inflation
 * or lookups. Every call then fills the name, text and time from the nickname, con and time keys.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

class CommentAdapter extends BaseAdapter  {

    CommentAdapter(ChatCommentActivity activity)
    {
        this.activity=activity;
    }

    private final ChatCommentActivity activity;

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read directly from activity.comments in getView, so no item object or id is
        // offered.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A null convertView means there is no row to reuse; the holder is tagged onto the new row
        // so later calls can fetch it back.
        if (convertView==null) {
            holder=new CommentViewHolder(activity);
            convertView=activity.getLayoutInflater().inflate(R.layout.news_gentie_list_item, null);
            holder.image=(SmartImageView) convertView.findViewById(R.id.news_gentie_item_image);
            holder.name=(TextView) convertView.findViewById(R.id.news_gentie_item_name);
            holder.time=(TextView) convertView.findViewById(R.id.news_gentie_item_time);
            holder.content=(TextView) convertView.findViewById(R.id.news_gentie_item_content);
            convertView.setTag(holder);
        }
        else {
            holder=(CommentViewHolder) convertView.getTag();
        }
        Map<String, String> map=activity.comments.get(position);
        holder.name.setText(map.get("nickname"));
        holder.content.setText(map.get("con"));
        holder.time.setText(map.get("time"));
        return convertView;
    }
}
