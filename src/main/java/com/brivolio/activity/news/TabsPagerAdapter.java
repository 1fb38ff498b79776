/*
 * Supplies one news fragment per category and takes the page count from the titles array.
 */
package com.brivolio.activity.news;

import android.support.v4.app.Fragment;

public class TabsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final SampleTabsStyled activity;

	public TabsPagerAdapter(SampleTabsStyled sampleTabsStyledActivity, android.support.v4.app.FragmentManager manager) {
		super(manager);
		this.activity = sampleTabsStyledActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// The index wraps by the array length; for example, position 7 with six ids reads
		// categoryIds[1].
		return NewsFragment.newInstance(SampleTabsStyled.categoryIds[position
				% SampleTabsStyled.categoryIds.length]);
	}

	@Override
	public int getCount() {
		return SampleTabsStyled.titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return SampleTabsStyled.titles[position % SampleTabsStyled.titles.length];
	}
}
