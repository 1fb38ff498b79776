/*
 * Retries loading the open-chat recommendations on click. It shows the loading view and hides the
 * reload view until the response handler reports again.
 */
package com.brivolio.activity;

import android.view.View;

class  OpenChatRetryListener implements View.OnClickListener{
		
		final OpenChatActivity activity;
		
		OpenChatRetryListener(OpenChatActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			//加载中
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.reloadView.setVisibility(View.GONE);
			//加载开聊推荐区
			activity.fetchRecommendations();
		}
		
	}
