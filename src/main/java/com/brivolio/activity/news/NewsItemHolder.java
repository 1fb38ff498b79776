/*
 * Holds the title, summary, comment count and image views of one row, which NewsListAdapter looks
 * up once when it inflates the row.
 */
package com.brivolio.activity.news;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class NewsItemHolder {
    NewsItemHolder(NewsFragment fragment) {
        this.fragment = fragment;
    }
    
    final NewsFragment fragment;
    TextView commentCountView;
    TextView contentView;
    SmartImageView imageView;
    TextView titleView;
}
