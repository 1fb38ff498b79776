/*
 * Starts a fresh news load through the activity's loadNews when its view is clicked.
 */
package com.brivolio.activity;

import android.view.View;

class  NewsListRefreshListener implements View.OnClickListener{

		final NewsListActivity activity;
	
		NewsListRefreshListener(NewsListActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.loadNews();
			
		}
		
	}
