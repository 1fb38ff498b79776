/*
 * Set through setOnListViewTopListener; canPull returns false while none is set.
 */
package com.brivolio.util;

/**
 * Tells {@link PullDownListView} whether its list shows its first row at the very top.
 */
public interface ListAtTopChecker {
	boolean isAtTop();
}
