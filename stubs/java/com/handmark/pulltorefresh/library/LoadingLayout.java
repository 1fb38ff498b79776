// Stand-in for Android-PullToRefresh's LoadingLayout: one text line per state plus the last-updated line.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	/**
	 * Fixed, as nothing here can set it; the library's layout can take a refreshing label and also
	 * shows an icon and a progress bar, not only a text line.
	 */
	private final CharSequence refreshingLabel = "正在载入...";
	private CharSequence lastUpdatedLabel = "";

	LoadingLayout(Context context, boolean atStart) {
		super(context);
		pullLabel = atStart ? "下拉刷新..." : "上拉加载更多...";
		releaseLabel = atStart ? "放开以刷新..." : "放开以加载...";
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, pad, 0, pad);
		setVisibility(View.GONE);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label == null ? "" : label;
	}

	public void setPullLabel(CharSequence label) {
		pullLabel = label;
	}

	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
	}

	/** Shows the line for the state: pulling (not yet far enough), release, or refreshing. */
	void show(boolean refreshing, boolean farEnough) {
		CharSequence label = refreshing ? refreshingLabel : farEnough ? releaseLabel : pullLabel;
		setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : TextUtils.concat(label, "\n", lastUpdatedLabel));
		setVisibility(View.VISIBLE);
	}

	void hide() {
		setVisibility(View.GONE);
	}
}
