// Stand-in for Android-PullToRefresh's PullToRefreshListView: the loading lines are the list's header and footer rows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		list.setId(android.R.id.list);
		// Header and footer rows are always added here, while the library adds its own loading
		// rows only when ptrListViewExtrasEnabled is on, which is its default.
		list.addHeaderView(wrap(context, header), null, false);
		list.addFooterView(wrap(context, footer), null, false);
		return list;
	}

	private static View wrap(Context context, View loading) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return frame;
	}

	@Override
	protected boolean isReadyForPull(boolean atStart) {
		ListView list = getRefreshableView();
		int children = list.getChildCount();
		if (children == 0) {
			return true;
		}
		if (atStart) {
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(children - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
