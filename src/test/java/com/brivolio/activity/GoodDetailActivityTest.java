/*
 * Tests the item detail screen. The item id is passed as an int extra, and the screen fills its
 * title, price line and effect texts from the server. It adds one clickable view per component,
 * and each one opens another detail screen for that component. A successful reply is also cached
 * as a file named good_detail_<id> under the app's data storage path. An unknown id and a server
 * error must each close the loading dialog, and only the error shows a timeout toast.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.TestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	static GoodDetailActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("id", id);
		return Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
	}

	static String text(GoodDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheItemAndItsComponentsEachOpeningItsOwnDetail() {
		final GoodDetailActivity activity = open(3020);
		// Loading is asynchronous, so the test waits for the title before reading any other field.
		TestSupport.waitFor(() -> "法师之靴".equals(text(activity, R.id.title)));
		assertEquals("价格:    750    总价:1100", text(activity, R.id.title_info));
		assertEquals("+15 法术穿透", text(activity, R.id.content1));
		assertEquals("唯一被动：移动速度 +45", text(activity, R.id.content2));
		// For this item the others_for section stays hidden, and good_list gets one child per
		// component, two here.
		assertEquals(View.GONE, activity.findViewById(R.id.others_for).getVisibility());
		LinearLayout from = (LinearLayout) activity.findViewById(R.id.good_list);
		assertEquals(2, from.getChildCount());
		assertTrue(new File(NetworkUtil.getStoragePath(activity, "data") + "good_detail_3020").exists());

		// Clicking the second component starts another detail screen for id 1052.
		from.getChildAt(1).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1052, next.getIntExtra("id", 0));
	}

	@Test
	public void unknownItemOnlyClosesTheLoadingDialog() {
		final GoodDetailActivity activity = open(9999);
		// The loading dialog is captured right after setup so the test can wait for that dialog to
		// be dismissed.
		final Dialog loading = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !loading.isShowing());
		assertEquals("", text(activity, R.id.title));
		// An unknown item leaves the title empty and writes no cache file.
		assertFalse(new File(NetworkUtil.getStoragePath(activity, "data") + "good_detail_9999").exists());
	}

	@Test
	public void aFailedAnswerClosesTheLoadingDialogWithATimeoutToast() {
		TestSupport.withRoute("/getGoodDetail/", usual -> TestSupport.SERVER_ERROR, () -> {
			GoodDetailActivity activity = open(3020);
			Dialog loading = ShadowDialog.getLatestDialog();
			TestSupport.waitFor(() -> !loading.isShowing());
			assertEquals(activity.getString(R.string.network_timeout), ShadowToast.getTextOfLatestToast());
		});
	}
}
