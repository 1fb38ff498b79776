/*
 * Checks the rune screen. It loads runes for the default type and tier, two dialog buttons switch
 * the type and the tier, and a cached list is shown when there is no network. A failed answer or
 * missing external storage still closes the loading dialog. firstTitle reads the first row as
 * title plus level, or null while the list is empty, so waits can poll it. choose clicks a button
 * and then an item in the dialog that button opened.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuwenActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	static String firstTitle(FuwenActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// Returns null instead of throwing while nothing has loaded, so waitFor can keep polling.
		if (list.getAdapter() == null || list.getAdapter().getCount() == 0) return null;
		View row = list.getAdapter().getView(0, null, list);
		return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.level)).getText();
	}

	static void choose(FuwenActivity activity, int button, int item) {
		activity.findViewById(button).performClick();
		// The latest dialog is taken to be the one this click just opened.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	@Test
	public void typeAndTierDialogsSwitchTheRunesAndTheCacheShowsThemOffline() {
		final FuwenActivity activity = Robolectric.buildActivity(FuwenActivity.class).setup().get();
		TestSupport.waitFor(() -> "攻击力印记 等级3".equals(firstTitle(activity)));
		assertEquals(2, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());

		// Item 1 switches to the second rune type; the next choice switches to tier 2 of that
		// type.
		choose(activity, R.id.type, 1);
		TestSupport.waitFor(() -> "攻击力符印 等级3".equals(firstTitle(activity)));
		choose(activity, R.id.level, 1);
		TestSupport.waitFor(() -> "次级攻击力符印 等级2".equals(firstTitle(activity)));

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next screen has to show the cache written by the loads
		// above.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The cached screen still downloads; a failed answer lets the test wait for that to end,
		// so no late cache write reaches the next test's storage.
		TestSupport.withRoute("/getRunes/", usual -> TestSupport.SERVER_ERROR, () -> {
			FuwenActivity offline = Robolectric.buildActivity(FuwenActivity.class).setup().get();
			// The cached screen shows the default type and tier, not the last switched choice.
			assertEquals("攻击力印记 等级3", firstTitle(offline));
			TestSupport.waitFor(() -> offline.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
		});
	}

	@Test
	public void aFailedAnswerOrNoStorageClosesTheLoadingDialog() {
		TestSupport.withRoute("/getRunes/", usual -> TestSupport.SERVER_ERROR, () -> {
			FuwenActivity activity = Robolectric.buildActivity(FuwenActivity.class).setup().get();
			Dialog loading = ShadowDialog.getLatestDialog();
			TestSupport.waitFor(() -> !loading.isShowing());
			assertEquals(activity.getString(R.string.network_timeout), ShadowToast.getTextOfLatestToast());
		});

		// External storage is reported as not mounted, and the screen must still close its loading
		// dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
		Robolectric.buildActivity(FuwenActivity.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !loading.isShowing());
	}
}
