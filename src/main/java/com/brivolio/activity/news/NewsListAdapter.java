package com.brivolio.activity.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.util.Map;

/**
 * Article rows for the list. The header and footer are not counted here because the list adds them
 * around this adapter.
 */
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
    
    /**
     * Returns the position itself, not the article map, so callers read articles directly from the
     * fragment.
     */
    public Object getItem(int paramInt)
    {
        return Integer.valueOf(paramInt);
    }
    
    public long getItemId(int paramInt)
    {
        return paramInt;
    }
    
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        NewsItemHolder localNewsItemHolder;
        // Rows are recycled. A new row inflates the layout once and keeps its views in a holder
        // stored as the tag.
        if (paramView == null)
        {
            localNewsItemHolder = new NewsItemHolder(this.fragment);
            paramView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.list_item, null);
            localNewsItemHolder.titleView = ((TextView)paramView.findViewById(R.id.list_item_title));
            localNewsItemHolder.contentView = ((TextView)paramView.findViewById(R.id.list_item_content));
            localNewsItemHolder.commentCountView = ((TextView)paramView.findViewById(R.id.list_item_pinglunshu));
            localNewsItemHolder.imageView = ((SmartImageView)paramView.findViewById(R.id.list_item_image));
            paramView.setTag(localNewsItemHolder);
        }
        else
        {
            localNewsItemHolder = (NewsItemHolder)paramView.getTag();
        }
        Object localObject = (Map)this.fragment.articles.get(paramInt);
        localNewsItemHolder.titleView.setText((CharSequence)((Map)localObject).get("title"));
        localObject = (String)((Map)localObject).get("short");
        System.out.println(((String)localObject).length() + "----------=");
        // A summaryLength of 0 shows the whole summary. Otherwise longer text is cut and "..." is
        // appended. With 21 and a 30-character summary, the row shows 21 characters plus "...".
        // Shorter summaries are shown unchanged.
        if (this.fragment.summaryLength == 0) {
            localNewsItemHolder.contentView.setText((CharSequence)localObject);
        } else if (((String)localObject).length() > this.fragment.summaryLength) {
            localNewsItemHolder.contentView.setText(((String)localObject).substring(0, this.fragment.summaryLength).concat("..."));
        } else {
            localNewsItemHolder.contentView.setText((CharSequence)localObject);
        }
        System.out.println(this.fragment.summaryLength + "-------");
        // The comment count is shown with a fixed suffix.
        localNewsItemHolder.commentCountView.setText((String)((Map)this.fragment.articles.get(paramInt)).get("comment_count") + "评");
        localNewsItemHolder.imageView.setImageUrl((String)((Map)this.fragment.articles.get(paramInt)).get("icon"));
        return paramView;
    }
}
