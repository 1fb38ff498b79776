/*
 * Caches a news row's title view in the row's tag so the adapter can skip findViewById when a row
 * is recycled.
 */
package com.brivolio.activity;

import android.widget.TextView;

class  NewsItemViewHolder {

		final NewsListActivity activity;
		
		NewsItemViewHolder(NewsListActivity activity) {
			this.activity = activity;
		}

		TextView titleView;
	}
