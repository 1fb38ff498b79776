package com.brivolio.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * Four pages; the page index becomes the fragment's "pos", and page 3 is the category grid.
 */
class HallPagerAdapter extends android.support.v4.app.v {
	final HallActivity activity;

	public HallPagerAdapter(HallActivity activity,
			android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	// Fragment shown on the given page
	public Fragment a(int position) {
		return HallFragment.newInstance(position);
	}

	public void a(ViewGroup container, int position, Object object) {
		super.a(container, position, (HallFragment) object);
	}

	// Number of pages
	public int b() {
		return 4;
	}

	// Title of the given page
	public CharSequence c(int position) {
		// tabTitles needs at least four entries, one per page.
		return this.activity.tabTitles[position];
	}
}
