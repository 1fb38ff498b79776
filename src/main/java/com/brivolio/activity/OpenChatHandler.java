/*
 * Applies open-chat loading results to the screen by message code. Code 1 shows a network-failure
 * toast, 2 hides the loading and reload views and refreshes the grid, 3 offers a reload, and 4
 * shows an empty-data text. Codes 2, 3 and 4 match those sent by ChatListResponseHandler.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class  OpenChatHandler extends Handler{
		
		final OpenChatActivity activity;
		
		OpenChatHandler(OpenChatActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
					//加载完成后更新UI
					//撤掉提示界面
					activity.loadingLayout.setVisibility(View.GONE);
					activity.reloadView.setVisibility(View.GONE);
					activity.gridAdapter.notifyDataSetChanged();
					//放开按钮焦点
					activity.topLayout.setFocusable(true);
					activity.topLayout.setFocusableInTouchMode(true);
					activity.topLayout.requestFocus();

				break;
			case 3:
				//提示重新加载
				activity.loadingLayout.setVisibility(View.GONE);
				activity.reloadView.setVisibility(View.VISIBLE);
				break;
			case 4:
				activity.loadingLayout.setVisibility(View.GONE);
				activity.reloadView.setVisibility(View.VISIBLE);
				activity.reloadView.setText("没有数据哦");
				// Removing the listener turns the reload view into a plain label, so tapping it no
				// longer retries. Code 3 does not restore the listener.
				activity.reloadView.setOnClickListener(null);
				break;
			default:
				break;
			}
		}
		
	}
