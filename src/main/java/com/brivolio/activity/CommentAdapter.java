package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

/**
 * Rows read activity.comments directly by position; getItem always returns null and getItemId
 * always 0.
 */
class CommentAdapter extends BaseAdapter  {

    CommentAdapter(ChatCommentActivity activity)
    {
        this.activity=activity;
    }

    private final ChatCommentActivity activity;

    @Override
    public int getCount() {
        // Row count follows the comments list, so notifyDataSetChanged is needed after it grows.
        return activity.comments.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        CommentViewHolder holder;
        // A recycled row already carries its holder in the tag, so views are looked up once per
        // inflated row.
        if (arg1==null) {
            holder=new CommentViewHolder(activity);
            arg1=activity.getLayoutInflater().inflate(R.layout.news_gentie_list_item, null);
            holder.image=(SmartImageView) arg1.findViewById(R.id.news_gentie_item_image);
            holder.name=(TextView) arg1.findViewById(R.id.news_gentie_item_name);
            holder.time=(TextView) arg1.findViewById(R.id.news_gentie_item_time);
            holder.content=(TextView) arg1.findViewById(R.id.news_gentie_item_content);
            arg1.setTag(holder);
        }
        else {
            holder=(CommentViewHolder) arg1.getTag();
        }
        Map<String, String> map=activity.comments.get(arg0);
        holder.name.setText(map.get("nickname"));
        holder.content.setText(map.get("con"));
        holder.time.setText(map.get("time"));
        return arg1;
    }
}
