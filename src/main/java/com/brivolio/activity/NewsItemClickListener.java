/*
 * Opens the detail screen for a tapped news row by posting a NewsOpenTask for that position to the
 * activity's handler.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.AdapterView;

class  NewsItemClickListener implements AdapterView.OnItemClickListener{

	
		final NewsListActivity activity;
		
		NewsItemClickListener(NewsListActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions at or past the item count, such as a footer row, are ignored. newsItems
			// may also still be null before the first load.
			if (activity.newsItems!=null&&position<activity.newsItems.size()) {
				activity.handler.post(new NewsOpenTask(this, position));
			}
		}
		
	}
