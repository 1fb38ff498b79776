/*
 * Serves the activity's newsItems to the news ListView, one row per article showing only its
 * title. A new row is inflated with a holder stored as its tag, and a recycled row takes its
 * holder back from that tag.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class  NewsListAdapter extends BaseAdapter{
		
		final NewsListActivity activity;

		NewsListAdapter(NewsListActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public int getCount() {
			// newsItems must be non-null before the list queries the adapter, since it is used
			// here directly.
			return activity.newsItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.newsItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id. The article's own id is read from newsItems
			// instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsItemViewHolder holder = null;
			if (convertView == null) {
				holder = new NewsItemViewHolder(activity);
				convertView = activity.getLayoutInflater().inflate(R.layout.news_list_item,
						null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.news_title);
				convertView.setTag(holder);
			} else {
				holder = (NewsItemViewHolder) convertView.getTag();
			}
			holder.titleView.setText(activity.newsItems.get(position).getTitle());
			return convertView;
		}
		
	}
