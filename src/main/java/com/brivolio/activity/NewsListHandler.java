/*
 * Handles message code 3 by opening the news detail screen with msg.arg1 as the "id" extra, using
 * a slide-in-from-right animation. Any other code is ignored, so senders must put the article id
 * in arg1.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivolio.android.loltools.R;

class  NewsListHandler extends Handler{
		
		final NewsListActivity activity;
		
		NewsListHandler(NewsListActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				activity.startActivity(
						new Intent(activity, NewsDetailActivity.class)
								.putExtra("id", msg.arg1));
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			default:
				break;
			}
		}
	}
