/*
 * Binds the fragment's shared articles list to list rows. getCount reads the list size each time,
 * so pages that NewsHandler appends appear after notifyDataSetChanged. Each inflated row keeps a
 * NewsItemHolder in its tag, so recycled rows skip findViewById.
 */
package com.brivolio.activity.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

class NewsListAdapter
  extends BaseAdapter
{
    NewsListAdapter(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    final NewsFragment fragment;
    
    public int getCount()
    {
        return this.fragment.articles.size();
    }
    
    public Object getItem(int position)
    {
        // getItem returns the position boxed as an Integer, not the article map, and getItemId is
        // also the position.
        return Integer.valueOf(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NewsItemHolder holder;
        if (convertView == null)
        {
            holder = new NewsItemHolder(this.fragment);
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.list_item, null);
            holder.titleView = ((TextView)convertView.findViewById(R.id.list_item_title));
            holder.contentView = ((TextView)convertView.findViewById(R.id.list_item_content));
            holder.commentCountView = ((TextView)convertView.findViewById(R.id.list_item_pinglunshu));
            holder.imageView = ((SmartImageView)convertView.findViewById(R.id.list_item_image));
            convertView.setTag(holder);
        }
        else
        {
            holder = (NewsItemHolder)convertView.getTag();
        }
        // Adding a header makes the ListView wrap this adapter, so the position here already
        // excludes the banner header and indexes articles directly.
        Map<String, String> article = this.fragment.articles.get(position);
        holder.titleView.setText(article.get("title"));
        String summary = article.get("short");
        System.out.println(summary.length() + "----------=");
        // summaryLength is set from the screen width in NewsFragment, and 0 keeps the whole
        // summary. With a length of 21, a 30-character summary shows its first 21 characters plus
        // "...". A summary of 21 characters or fewer is shown unchanged.
        if (this.fragment.summaryLength == 0) {
            holder.contentView.setText(summary);
        } else if (summary.length() > this.fragment.summaryLength) {
            holder.contentView.setText(summary.substring(0, this.fragment.summaryLength).concat("..."));
        } else {
            holder.contentView.setText(summary);
        }
        System.out.println(this.fragment.summaryLength + "-------");
        holder.commentCountView.setText(this.fragment.articles.get(position).get("comment_count") + "评");
        holder.imageView.setImageUrl(this.fragment.articles.get(position).get("icon"));
        return convertView;
    }
}
