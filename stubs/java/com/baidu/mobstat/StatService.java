// Stand-in for Baidu Mobile Statistics' StatService (mtj-sdk; the served jar fails bytecode verification under Robolectric): no analytics here.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	/**
	 * All three record nothing, unlike Baidu's StatService, which sends page and event statistics.
	 */
	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}

	public static void onEvent(Context context, String eventId, String label, int acc) {
	}
}
