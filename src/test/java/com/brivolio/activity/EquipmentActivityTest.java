/*
 * Checks the hero build list. open() starts it for hero id 103 with its English name, and the list
 * becomes visible once the build route answers. A row opens the build detail with its skill order
 * and item stages. A server error or a non-JSON answer ends the loading with the timeout notice.
 * The server starts before each test, and withRoute lets a test reshape or break the build route's
 * answer for one block.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	/** Opens Ahri's builds as the hero screen does: it hands on its whole bundle. */
	static EquipmentActivity open() {
		// Only the hero id and name_e are passed; the screen fetches the builds from them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentActivity.class)
				.putExtra("id", 103).putExtra("name_e", "Ahri");
		return Robolectric.buildActivity(EquipmentActivity.class, intent).setup().get();
	}

	@Test
	public void heroBuildsOpenTheirSkillOrderAndItemStages() {
		EquipmentActivity activity = open();
		final ListView list = (ListView) activity.findViewById(R.id.equipment_listView1);
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// The route's answer holds two builds, and row 0 is the first.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("[中单]阿狸中单爆发流", ((TextView) row.findViewById(R.id.equipment_item_title)).getText().toString());
		assertEquals("作者：小明", ((TextView) row.findViewById(R.id.equipment_item_author)).getText().toString());

		// Clicking the row starts the detail screen; the intent is then used to build that screen
		// with its real extras.
		row.performClick();
		Intent detailIntent = shadowOf(activity).getNextStartedActivity();
		EquipmentDetailActivity2 detail = Robolectric.buildActivity(EquipmentDetailActivity2.class, detailIntent).setup().get();
		assertEquals(18, ((android.widget.GridView) detail.findViewById(R.id.cz_detail_gridView1)).getAdapter().getCount());
		// The mid-stage layout holds a row of two item icons at child 0 and the stage's note text
		// at child 1.
		LinearLayout mid = (LinearLayout) detail.findViewById(R.id.cmz_linear2);
		assertEquals(2, ((LinearLayout) mid.getChildAt(0)).getChildCount());
		assertEquals("中期先出法师之靴", ((TextView) mid.getChildAt(1)).getText().toString());
	}

	@Test
	public void aBuildWithFewerEndItemsIsListed() {
		// The usual answer is passed through with its six end items cut down to two, so a shorter
		// build must still be listed with the same title.
		TestSupport.withRoute("/lolcz/", usual -> req -> usual.handle(req).replace("3020,3089,3157,3135,3027,3165", "3020,3089"), () -> {
			EquipmentActivity activity = open();
			final ListView list = (ListView) activity.findViewById(R.id.equipment_listView1);
			TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("[中单]阿狸中单爆发流", ((TextView) row.findViewById(R.id.equipment_item_title)).getText().toString());
		});
	}

	/**
	 * Shared helper, not a test: it waits for the loading tip to hide and then expects the timeout
	 * toast.
	 */
	static void loadingEndsWithANotice() {
		EquipmentActivity activity = open();
		TestSupport.waitFor(() -> activity.findViewById(R.id.load_tip_layout).getVisibility() == View.GONE);
		assertEquals(activity.getString(R.string.network_timeout), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServerErrorOrAnUnreadableAnswerEndsTheLoadingWithANotice() {
		TestSupport.withRoute("/lolcz/", usual -> TestSupport.SERVER_ERROR, () -> {
			loadingEndsWithANotice();
			// Inside the block the route is registered again to answer with HTML, so the second
			// call covers an answer that cannot be parsed.
			StandInServer.ensureStarted().register("/lolcz/", req -> "<html>维护中</html>");
			loadingEndsWithANotice();
		});
	}
}
