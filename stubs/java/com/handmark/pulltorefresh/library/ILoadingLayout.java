// Stand-in for Android-PullToRefresh's ILoadingLayout (labels of the pull header/footer).
package com.handmark.pulltorefresh.library;

/**
 * Unlike the library's interface, this has no refreshing-label, loading-drawable or typeface
 * setters.
 */
public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);

	void setPullLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);
}
