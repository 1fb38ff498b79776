// Stand-in for ViewPagerIndicator's IconPagerAdapter.
package com.viewpagerindicator;

/**
 * Lacks the library's getCount().
 */
public interface IconPagerAdapter {
	int getIconResId(int index);
}
