/*
 * Starts the news detail screen for the article at a stored list position, passes its id as the
 * "id" extra and sets a slide animation. The task runs later on the handler, and the bound is only
 * checked when it is posted, so newsItems must still hold that position when it runs.
 */
package com.brivolio.activity;

import android.content.Intent;

import com.brivolio.android.loltools.R;

class  NewsOpenTask implements Runnable{
		
		final NewsItemClickListener listener;
		private final int position; 
		
		NewsOpenTask(NewsItemClickListener listener,int position) {
			this.listener = listener;
			this.position = position;
		}
		
		@Override
		public void run() {
			listener.activity.startActivity(
					new Intent(listener.activity, NewsDetailActivity.class)
							.putExtra("id", listener.activity.newsItems.get(position).getId()));
			listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		
	}
