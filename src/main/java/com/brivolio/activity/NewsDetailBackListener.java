/*
 * Closes the news detail screen on click. overridePendingTransition follows finish so the slide
 * animation applies to this exit.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.android.loltools.R;

class  NewsDetailBackListener implements View.OnClickListener{
		
		final NewsDetailActivity activity;
		
		NewsDetailBackListener(NewsDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		
	}
