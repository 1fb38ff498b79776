package com.brivolio.activity.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.util.List;
import java.util.Map;

/**
 * Runs on the main thread. GentieLoadTask sends 1 with a page of rows, 2 when there are no more
 * (a non-zero error_code or an empty list), and 3 when there is no network or the request fails.
 */
class GentieHandler extends Handler {
	final GentieListActivity activity;

	GentieHandler(GentieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 1:
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			
			activity.items.addAll((List<Map<String, String>>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			// Lets the next scroll to the end request another page.
			activity.loading = true;
			// The footer is present only while a later page is loading.
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			break;
		case 2:
			// 没数据
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();
			// Paging stays off at the end until the list is scrolled away from it
			// (GentieScrollListener), so the relayout below asks for nothing more.
			activity.loading = false;
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			break;
		case 3:
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			// The comments already loaded stay. loading stays off until the list is scrolled away
			// from its end (GentieScrollListener), so the next scroll to the end asks again.
			activity.listView.setVisibility(View.VISIBLE);
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			break;
		}
	}
}
