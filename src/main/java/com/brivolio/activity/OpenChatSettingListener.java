/*
 * Opens the settings screen on click with a plain intent. The open-chat screen is not finished, so
 * it remains beneath.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;

class  OpenChatSettingListener implements View.OnClickListener{
		
		final OpenChatActivity activity;
		
		OpenChatSettingListener(OpenChatActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, SettingActivity.class);
			activity.startActivity(intent);
		}
	}
