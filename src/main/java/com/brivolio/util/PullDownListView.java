/*
 * refresh() has two triggers: a downward drag taken over from the child list, and onScrolledToTop
 * once setIsCloseTopAllowRefersh(true) is set. The refreshing flag blocks a second start until
 * endRefresh. endRefresh runs on whichever comes first, the adapter's onChanged or the HIDE_AFTER
 * timeout, and it clears both the observer and the pending timer. The list is always taken as the
 * last child, so the loading line added at index 0 never takes its place.
 */
package com.brivolio.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the chat list (its child in the layout). Pulling down while the list is at its top shows a
 * loading line and asks the refresh listener for older items; the line goes away when the list's
 * data changes, or after a while if nothing came.
 */
public class PullDownListView extends LinearLayout {
	/**
	 * Milliseconds the loading line stays up if no data change arrives.
	 */
	private static final long HIDE_AFTER = 5000;

	private final TextView topView;
	private final int touchSlop;
	private final int releaseDistance;
	private boolean topViewInitialized;
	private boolean closeTopAllowRefresh;
	private PullRefreshListener refreshListener;
	private ListAtTopChecker topChecker;
	private float downY;
	private boolean pulling;
	private boolean refreshing;
	/**
	 * Kept only during a refresh, so endRefresh unregisters exactly the adapter it registered.
	 */
	private Adapter watchedAdapter;

	/**
	 * Any change in the adapter's data ends the refresh, whether or not older items arrived.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			endRefresh();
		}
	};

	private final Runnable hideTop = new Runnable() {
		public void run() {
			endRefresh();
		}
	};

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
		topView = new TextView(context);
		topView.setGravity(Gravity.CENTER);
		int pad = releaseDistance / 4;
		topView.setPadding(0, pad, 0, pad);
		topView.setVisibility(View.GONE);
	}

	/** True adds the loading line above the list, which a pull needs. */
	public void setTopViewInitialize(boolean initialize) {
		topViewInitialized = initialize;
		// The parent check stops a repeated call from adding the line twice.
		if (initialize && topView.getParent() == null) {
			addView(topView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** True makes the list load older items by itself once it comes to rest at the top. */
	public void setIsCloseTopAllowRefersh(boolean allow) {
		closeTopAllowRefresh = allow;
	}

	/** This view has no line below the list; false, the only value used, keeps it that way. */
	public void setHasbottomViewWithoutscroll(boolean hasBottomView) {
	}

	public void setOnRefreshAdapterDataListener(PullRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnListViewTopListener(ListAtTopChecker checker) {
		topChecker = checker;
	}

	public void onScrolledToTop() {
		if (closeTopAllowRefresh) {
			refresh();
		}
	}

	private void refresh() {
		// Ignores a pull or a top-reached signal while one refresh is still running, or when no
		// listener is set.
		if (refreshing || refreshListener == null) {
			return;
		}
		refreshing = true;
		topView.setText("正在加载...");
		topView.setVisibility(View.VISIBLE);
		View list = getChildAt(getChildCount() - 1);
		// A child that is not an AdapterView, or has no adapter yet, gets no observer; only the
		// timeout then ends the refresh.
		if (list instanceof AdapterView && ((AdapterView<?>) list).getAdapter() != null) {
			watchedAdapter = ((AdapterView<?>) list).getAdapter();
			watchedAdapter.registerDataSetObserver(dataObserver);
		}
		// The timer and the observer are set before onRefresh. If the listener changes the data
		// synchronously, endRefresh still finds and cancels both.
		postDelayed(hideTop, HIDE_AFTER);
		refreshListener.onRefresh();
	}

	private void endRefresh() {
		removeCallbacks(hideTop);
		if (watchedAdapter != null) {
			watchedAdapter.unregisterDataSetObserver(dataObserver);
			watchedAdapter = null;
		}
		refreshing = false;
		topView.setVisibility(View.GONE);
	}

	private boolean canPull() {
		return topViewInitialized && !refreshing && refreshListener != null && topChecker != null
				&& topChecker.isAtTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// getActionMasked keeps pointer-index bits from hiding DOWN and MOVE.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Recomputed on every MOVE. With a touchSlop of 16 px, a 10 px drag stays with the
			// list, while a 20 px drag at the top returns true here. The list then receives
			// CANCEL, and the rest of the gesture comes to onTouchEvent.
			pulling = event.getY() - downY > touchSlop && canPull();
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Outside a pull, the default LinearLayout handling applies.
		if (!pulling) {
			return super.onTouchEvent(event);
		}
		// Measured from the DOWN point. With releaseDistance 100, a drag of 80 px shows 下拉加载更多 and
		// a drag of 120 px shows 松开加载更多.
		boolean farEnough = event.getY() - downY >= releaseDistance;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			topView.setText(farEnough ? "松开加载更多" : "下拉加载更多");
			topView.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			topView.setVisibility(View.GONE);
			// Only a real UP past the distance starts loading; CANCEL just hides the line.
			// refresh() then shows it again with the loading text.
			if (farEnough && event.getActionMasked() == MotionEvent.ACTION_UP) {
				refresh();
			}
			break;
		}
		return true;
	}
}
