// Stand-in for ViewPagerIndicator's TabPageIndicator: a scrolling row of tabs titled by the pager's page titles.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabs;
	private ViewPager pager;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Rebuilds on every call, even for the same pager, where the library returns at once when the
	 * pager is unchanged. Icons from an IconPagerAdapter are never shown.
	 */
	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		select(pager.getCurrentItem());
	}

	/** Rebuilds the tabs from the pager's current page titles. */
	public void notifyDataSetChanged() {
		setViewPager(pager);
	}

	private void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			// Fixed colours, where the library styles its tabs through theme attributes.
			tab.setTextColor(i == position ? Color.rgb(0xE6, 0x7E, 0x22) : Color.DKGRAY);
		}
		if (position >= 0 && position < tabs.getChildCount()) {
			View tab = tabs.getChildAt(position);
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	public void onPageSelected(int position) {
		select(position);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
