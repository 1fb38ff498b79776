// Stand-in for ViewPagerIndicator's IconPagerAdapter (obfuscated com.viewpagerindicator.b).
package com.viewpagerindicator;

public interface b {
	/** getIconResId */
	int e(int index);
}
