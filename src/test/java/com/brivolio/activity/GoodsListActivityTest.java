/*
 * Tests the item grid screen. A category menu of six tags reloads the grid for the chosen tag, and
 * a tapped cell opens the detail screen for that item's id. The second test keeps the list route
 * failing and then answering with an empty result. It checks that both outcomes hide the loading
 * tip, each with its own toast.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.TestSupport;
import com.brivolio.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	static String name(GridView grid, int position) {
		// Each cell is built fresh from the adapter, so cells that are not laid out on screen can
		// still be read.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_item_textView1)).getText().toString();
	}

	@Test
	public void categoryMenuSwitchesTheGridAndACellOpensTheItem() {
		GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.goods_list_grid);
		// The first load, before any tag is chosen, gives eight items.
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
		assertEquals("速度之靴", name(grid, 0));

		ListView menu = (ListView) activity.findViewById(R.id.menu_below);
		ListAdapter tags = menu.getAdapter();
		assertEquals(6, tags.getCount());
		assertEquals("攻击", ((TextView) tags.getView(1, null, menu).findViewById(R.id.text)).getText().toString());
		// Menu position 1 ("攻击") narrows the grid to two items.
		menu.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("长剑", name(grid, 0));
		assertEquals("黑色切", name(grid, 1));

		grid.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Cell 1 carries item id 3071 into the detail intent.
		assertEquals(3071, detail.getIntExtra("id", 0));
	}

	@Test
	public void aFailedOrEmptyFirstPageEndsTheLoadingTip() {
		TestSupport.withRoute("/getGoodsList/", usual -> TestSupport.SERVER_ERROR, () -> {
			GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
			View tip = activity.findViewById(R.id.load_tip_layout);
			TestSupport.waitFor(() -> tip.getVisibility() == View.GONE);
			assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());

			// Re-registering the route with an empty result list makes the next load succeed with
			// no rows, which the screen reports as "无数据".
			StandInServer.ensureStarted().register("/getGoodsList/", req -> "{\"result\":[]}");
			ListView menu = (ListView) activity.findViewById(R.id.menu_below);
			menu.performItemClick(null, 1, 1);
			TestSupport.waitFor(() -> tip.getVisibility() == View.GONE);
			assertEquals("无数据", ShadowToast.getTextOfLatestToast());
		});
	}
}
