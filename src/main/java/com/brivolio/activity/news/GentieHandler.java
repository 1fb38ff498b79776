package com.brivolio.activity.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * Runs on the main thread. GentieLoadTask sends 1 after adding rows, 2 on a non-zero error_code,
 * and 3 when there is no network.
 */
class GentieHandler extends Handler {
	final GentieListActivity activity;

	GentieHandler(GentieListActivity homeGentieListActivity) {
		activity = homeGentieListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 1:
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			
			activity.adapter.notifyDataSetChanged();
			// Lets the next scroll to the end request another page.
			activity.loading = true;
			// The footer is present only while a later page is loading.
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			break;
		case 2:
			// 没数据
			activity.adapter.notifyDataSetChanged();
			activity.loading = true;
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			break;
		case 3:
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			// loading is not reset here.
			activity.listView.setVisibility(View.GONE);
			break;
		}
	}
}
