/*
 * Closes the news list on click, calling finish first and then overridePendingTransition to set
 * the slide animation for leaving.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class  NewsListBackListener implements View.OnClickListener{
		
		final NewsListActivity activity;
		
		NewsListBackListener(NewsListActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		
	}
