/*
 * ViewPager for nesting inside a scrolling parent: it claims horizontal drags for itself and hands
 * mostly vertical drags back to the parent. When the base interception throws one of two exception
 * types, it logs the error and returns false.
 */
package com.brivolio.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	private float lastX;
	private float lastY;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 处理与父容器的滑动冲突
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// 按下的时候，禁止父容器拦截
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			// Distances are measured from the down point, not from the previous move; for example,
			// 30px across and 10px down keeps the parent blocked, while 10px across and 30px down
			// lets it intercept.
			float diffX = Math.abs(curX - lastX);
			float diffY = Math.abs(curY - lastY);

			if (diffX > diffY) {
				// 如果是左右移动,则父容器就禁止了滑动事件
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// 当取消事件的时候，允许父容器滑动
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Either exception is logged and reported as no interception, so the touch goes on to the
		// children.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			
			Log.e("HackyViewPager", "hacky viewpager error1");
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
			return false;
		}
	}

}
