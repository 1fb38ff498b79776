// Stand-in for Android-PullToRefresh's PullToRefreshBase: a pull past the list's start or end shows a loading line and calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Only BOTH exists, where the library also has DISABLED, PULL_FROM_START, PULL_FROM_END and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	final LoadingLayout header;
	final LoadingLayout footer;
	private final T refreshableView;
	private final int touchSlop;
	private final int releaseDistance;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private boolean fromStart;
	/** 1 pulling from the start, -1 from the end, 0 not pulling. */
	private int pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new LoadingLayout(context, true);
		footer = new LoadingLayout(context, false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Makes the scrolling view and places {@link #header} and {@link #footer} in it. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view is scrolled fully to its start (or end), so a further pull refreshes. */
	protected abstract boolean isReadyForPull(boolean atStart);

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Both ends always refresh, the only mode the app sets. */
	public final void setMode(Mode mode) {
	}

	/** A null listener turns refreshing off. */
	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/**
	 * With both flags set this returns only the header, whereas the library's proxy passes each
	 * label to both header and footer.
	 */
	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return includeStart ? header : footer;
	}

	/** What a completed pull does: shows the refreshing line and calls the listener (start = pulled down at the top). */
	public final void startRefresh(boolean atStart) {
		if (refreshing || listener == null) {
			return;
		}
		refreshing = true;
		fromStart = atStart;
		(atStart ? header : footer).show(true, true);
		listener.onRefresh(this);
	}

	/** Hides the loading line. */
	public final void onRefreshComplete() {
		// Hides at once, where the library first scrolls the loading view back with an animation.
		refreshing = false;
		header.hide();
		footer.hide();
	}

	/** Whether the current refresh came from pulling the start (the header). */
	public final boolean isHeaderShown() {
		return fromStart;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Without a listener a pull still shows the labels (e.g. "no more data"), but refreshes nothing.
		if (refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && isReadyForPull(true)) {
				pulling = 1;
			} else if (dy < -touchSlop && isReadyForPull(false)) {
				pulling = -1;
			}
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0) {
			return super.onTouchEvent(event);
		}
		float distance = (event.getY() - downY) * pulling;
		LoadingLayout layout = pulling > 0 ? header : footer;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			layout.show(false, distance >= releaseDistance);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean atStart = pulling > 0;
			pulling = 0;
			layout.hide();
			if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= releaseDistance) {
				startRefresh(atStart);
			}
			break;
		}
		return true;
	}
}
