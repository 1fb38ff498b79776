/*
 * Turns FragmentQaListTask's result codes into list updates on HallFragment. Code 0 parses and
 * shows a page, 1 and 2 refresh the adapters, 3 offers a tap-to-retry text, and 4 stops further
 * loading.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivolio.util.ToastUtil;

/**
 * Created on the UI thread with its fragment, so the view updates below run there.
 */
class HallFragmentHandler extends Handler {
	final HallFragment fragment;

	HallFragmentHandler(HallFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 0:
			// The page is parsed before notifyDataSetChanged, so the adapter sees the new
			// questions.
			this.fragment.parseQuestions((String) msg.obj);
			this.fragment.loadTipLayout.setVisibility(View.GONE);
			this.fragment.pullListView.setVisibility(View.VISIBLE);
			this.fragment.adapter.notifyDataSetChanged();
			// Ends the pull-to-refresh spinner once the page is shown.
			this.fragment.pullListView.onRefreshComplete();
			return;
		// Falls through so the question adapter is refreshed too.
		case 1:
			this.fragment.categoryAdapter.notifyDataSetChanged();
		case 2:
			this.fragment.adapter.notifyDataSetChanged();
			return;
		case 3:
			this.fragment.loadTipLayout.setVisibility(View.GONE);
			this.fragment.noDataText.setVisibility(View.VISIBLE);
			this.fragment.noDataText.setText("点击重新加载");
			// A new retry listener is set each time; case 4 on page 1 clears it again.
			this.fragment.noDataText.setOnClickListener(new RetryClickListener(
					this));
			return;
		// Leaves the switch into the no-more-data code below.
		case 4:
		}
		// No more data: stop refreshing and tell the user
		this.fragment.loadTipLayout.setVisibility(View.GONE);
		// Without a listener, later pulls in either direction load nothing.
		this.fragment.pullListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
		// On page 1 the empty-state text shows with no click handler; later pages keep their rows
		// and only show a toast.
		if (this.fragment.page == 1) {
			this.fragment.noDataText.setVisibility(View.VISIBLE);
			this.fragment.noDataText.setOnClickListener(null);
		} else {
			ToastUtil.show(this.fragment.getActivity(), "没有数据了", Toast.LENGTH_SHORT);
		}
		this.fragment.pullListView.onRefreshComplete();
	}
}
