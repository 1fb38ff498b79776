/*
 * One no-argument callback a list fires when it wants more items loaded.
 */
package com.brivolio.util;

/**
 * Called by {@link PullDownListView} when the user asks for older items.
 */
public interface PullRefreshListener {
	void onRefresh();
}
