/*
 * Exercises the talent screen's point rules against data/talent.json. There are three trees of
 * slots (gong, fang, tong) and 30 points in all. A row opens once enough points sit in the rows
 * above it, and a slot may also wait for its parent slot to be full. spend drives a slot's dialog
 * the way a user would and returns its level text. Each test plays points in and out, then checks
 * which slots are clickable, the remaining-points text and what reset restores.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.TestSupport;
import com.brivolio.standin.StandInServer;
import com.brivolio.widget.TalentSlotView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Test data (data/talent.json), per tree: slots 1-4 row 0 (ranks 4,1,3,1), 5-6 row 1 (4,1), 10 row 2 (1, needs 6 full), 13 row 3 (3). */
@RunWith(RobolectricTestRunner.class)
public class Tianfu_Activity2Test {
	/**
	 * Built fresh before each test. The slot arrays are zero-based, while spend takes 1-based slot
	 * numbers.
	 */
	Tianfu_Activity2 activity;

	@Before
	public void start() {
		TestSupport.startServer();
		activity = Robolectric.buildActivity(Tianfu_Activity2.class).setup().get();
		// A talent object in tongSlots[12] is the signal that loading reached the third tree.
		TestSupport.waitFor(() -> activity.tongSlots[12].getTianfuObj() != null);
	}

	/** Opens slot (1-based) like a user, presses + (or - for negative n) |n| times, returns the dialog's level text, closes it. */
	String spend(TalentSlotView[] slots, int slot, int n) {
		// A dim slot is not clickable, so this assert stops a test that spends into one instead of
		// letting the click silently do nothing.
		assertTrue("slot " + slot + " lit", slots[slot - 1].isClickable());
		slots[slot - 1].performClick();
		TestSupport.waitFor(() -> true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < Math.abs(n); i++) {
			dialog.findViewById(n > 0 ? R.id.jia : R.id.jian).performClick();
			TestSupport.waitFor(() -> true);
		}
		// The level text reads ranks/max, for example "4/4". A press the rules refuse leaves it
		// unchanged, which is how the tests detect refusals.
		String level = ((TextView) dialog.findViewById(R.id.dengji_alert)).getText().toString();
		dialog.dismiss();
		TestSupport.waitFor(() -> true);
		return level;
	}

	@Test
	public void pointsLightTheNextRowAndResetRestoresAll() {
		assertEquals("致命", activity.gongSlots[0].getTianfuObj().getName());
		assertEquals("格挡", activity.fangSlots[0].getTianfuObj().getName());
		for (int i = 0; i < 4; i++) {
			assertTrue(activity.gongSlots[i].isClickable());
		}
		assertFalse(activity.gongSlots[4].isClickable());

		// Four points into slot 1 (max 4) leave 30 - 4 = 26 and put 4 points in row 0, which
		// lights slot 5 in row 1.
		assertEquals("4/4", spend(activity.gongSlots, 1, 4));
		assertEquals("剩余26点", activity.pointText.getText().toString());
		assertTrue(activity.gongSlots[4].isClickable());

		// Reset returns all 30 points, zeroes slot 1 and dims row 1 again.
		activity.findViewById(R.id.tianfu_chongzhi).performClick();
		TestSupport.waitFor(() -> true);
		assertEquals("剩余30点", activity.pointText.getText().toString());
		assertEquals(0, activity.gongSlots[0].getNumber());
		assertFalse(activity.gongSlots[4].isClickable());
	}

	@Test
	public void pointsCannotBeTakenFromRowsOrParentsThatOthersNeed() {
		spend(activity.gongSlots, 1, 4);
		spend(activity.gongSlots, 5, 4);
		// Row 2 is open (8 points above) but slot 10 waits for its parent, slot 6.
		assertFalse(activity.gongSlots[9].isClickable());
		spend(activity.gongSlots, 6, 1);
		assertEquals("1/1", spend(activity.gongSlots, 10, 1));
		// Slot 6 holds the prerequisite of a talent with points.
		assertEquals("1/1", spend(activity.gongSlots, 6, -1));
		// Row 0 holds exactly the 4 points rows 1 and 2 need.
		assertEquals("4/4", spend(activity.gongSlots, 1, -1));
		// The highest row with points gives them back freely.
		assertEquals("0/1", spend(activity.gongSlots, 10, -1));
		assertEquals("3/4", spend(activity.gongSlots, 5, -1));
		// Spent: 4 + 4 + 1 + 1 = 10. The refused removals change nothing and the two accepted ones
		// return 2, so 30 - 10 + 2 = 22.
		assertEquals("剩余22点", activity.pointText.getText().toString());
	}

	@Test
	public void thirtyPointsAtMostAndResetForgetsDimmedSlots() {
		spend(activity.gongSlots, 1, 4);
		spend(activity.gongSlots, 2, 1);
		spend(activity.gongSlots, 3, 3);
		spend(activity.gongSlots, 4, 1);
		spend(activity.gongSlots, 5, 4);
		spend(activity.gongSlots, 6, 1);
		spend(activity.gongSlots, 10, 1);
		// The gong tree now holds 4+1+3+1+4+1+1+3 = 18 points.
		spend(activity.gongSlots, 13, 3);
		activity.findViewById(R.id.fangyu).performClick();
		spend(activity.fangSlots, 1, 4);
		spend(activity.fangSlots, 2, 1);
		spend(activity.fangSlots, 3, 3);
		spend(activity.fangSlots, 4, 1);
		// The fang slots before this hold 4+1+3+1 = 9, so 27 are spent and 3 remain. Slot 5 takes
		// only 3 of the 4 presses and stops at 3/4 with nothing left.
		assertEquals("3/4", spend(activity.fangSlots, 5, 4));
		assertEquals("剩余0点", activity.pointText.getText().toString());
		// With no points left every slot without points goes dim.
		assertFalse(activity.fangSlots[5].isClickable());
		assertFalse(activity.tongSlots[0].isClickable());

		// After reset, slots dimmed for lack of points follow the row and parent rules again. With
		// 1 point in gong slot 1, tong's first slot lights because it is in row 0, while fang slot
		// 6 and gong slot 5 stay dim.
		activity.findViewById(R.id.tianfu_chongzhi).performClick();
		activity.findViewById(R.id.gongji).performClick();
		spend(activity.gongSlots, 1, 1);
		assertTrue(activity.tongSlots[0].isClickable());
		assertFalse(activity.fangSlots[5].isClickable());
		assertFalse(activity.gongSlots[4].isClickable());
	}

	@Test
	public void aTalentWithoutDescriptionsStillLoads() {
		// The route serves the usual talent.json with its first "desc" array cut out by the regex,
		// so one talent arrives without descriptions. Its slot must still open and take a point.
		TestSupport.withRoute("/lolTalent", usual -> req -> StandInServer.data("data/talent.json").replaceFirst(", \"desc\": \\[[^\\]]*\\]", ""), () -> {
			Tianfu_Activity2 other = Robolectric.buildActivity(Tianfu_Activity2.class).setup().get();
			TestSupport.waitFor(() -> other.tongSlots[12].getTianfuObj() != null);
			assertEquals("1/4", spend(other.gongSlots, 1, 1));
		});
	}
}
