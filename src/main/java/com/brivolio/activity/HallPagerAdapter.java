package com.brivolio.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * Four pages; the page index becomes the fragment's "pos", and page 3 is the category grid.
 */
class HallPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final HallActivity activity;

	public HallPagerAdapter(HallActivity activity,
			android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	// Fragment shown on the given page
	public Fragment getItem(int position) {
		return HallFragment.newInstance(position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, (HallFragment) object);
	}

	// Number of pages
	public int getCount() {
		return 4;
	}

	// Title of the given page
	public CharSequence getPageTitle(int position) {
		// titleStr needs at least four entries, one per page.
		return this.activity.titleStr[position];
	}
}
