/*
 * ViewPager whose swiping can be switched on and off through setScrollable.
 */
package com.brivolio.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	/**
	 * Starts as false, so a new pager ignores swipes until setScrollable(true); while false it
	 * neither intercepts nor handles touches, and they go to its children.
	 */
	private boolean scrollable;

	public CustomViewPager(Context context) {
		super(context);
		
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable == false ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollable == false ? false : super.onTouchEvent(event);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}
