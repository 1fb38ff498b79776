/*
 * Receives the drawer's new state, true for open, as soon as a slide begins.
 */
package com.brivolio.widget;

/**
 * Told by {@link SlideHolder} after its menu has opened or closed.
 */
public interface OnSlideListener {
	void onSelectionChanged(boolean open);
}
