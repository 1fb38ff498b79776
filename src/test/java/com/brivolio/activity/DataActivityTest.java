/*
 * Checks that each tile on the data screen starts its matching activity. The video tiles start an
 * external app when its package is installed and otherwise open a page through ACTION_VIEW.
 * Robolectric records each started intent, so every click is followed by taking the next started
 * one.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

	@Test
	public void eachTileOpensItsScreen() {
		DataActivity activity = Robolectric.buildActivity(DataActivity.class).setup().get();
		// tiles and screens are parallel arrays: the tile at index i must start the screen at
		// index i.
		int[] tiles = { R.id.gonglue, R.id.good, R.id.skill, R.id.fuwen, R.id.tianfu, R.id.live, R.id.yaoyiyao };
		Class<?>[] screens = { GonglueListActivity.class, GoodsListActivity.class, CopyOfSkillActivity.class,
				FuwenActivity.class, Tianfu_Activity2.class, LiveActivity.class, RockActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void videoTileOpensTheAppWhenInstalledElseItsPageInTheBrowser() {
		DataActivity activity = Robolectric.buildActivity(DataActivity.class).setup().get();
		// The device's browser is not the stock one.
		ComponentName browserApp = new ComponentName("org.example.browser", "org.example.browser.Main");
		// A non-stock browser with an http VIEW filter is registered so the video page intent has
		// something to resolve to.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browserApp);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browserApp, web);
		// With checkActivities on, an intent that nothing resolves fails to start, so the filter
		// above is what lets this click go through; it is switched off again afterwards.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.lol).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://videosite.example/detail/lolvideo", browser.getDataString());
		shadowOf(activity.getApplication()).checkActivities(false);

		// Once a package with this name is installed, the syx tile starts its AppEntry activity
		// directly.
		PackageInfo app = new PackageInfo();
		app.packageName = "air.com.meng52.lol.android.idp";
		shadowOf(activity.getPackageManager()).installPackage(app);
		activity.findViewById(R.id.syx).performClick();
		assertEquals("air.com.meng52.lol.android.idp.AppEntry",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
