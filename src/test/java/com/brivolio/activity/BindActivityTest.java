/*
 * Drives BindActivity against StandInServer. The shared helper opens the screen, waits for the
 * server list to fill the spinner, chooses the first entry, types a name and presses bind. One
 * test checks the success toast, result code 112 and the saved preferences. The other turns the
 * check route into an HTTP 500 and expects the timeout message with nothing saved.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

	/** Opens the screen as its callers do, picks the first server and asks to bind 小明. */
	static BindActivity bind() {
		TestSupport.startServer();
		BindActivity activity = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("info", true)).setup().get();
		Spinner spinner = (Spinner) activity.findViewById(R.id.bind_spinner1);
		// Waits for the adapter because the server list arrives from the background.
		TestSupport.waitFor(() -> spinner.getAdapter() != null);
		assertEquals("祖安", spinner.getAdapter().getItem(1));
		// Calling the listener directly makes position 0 the entry the activity binds to.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
		((EditText) activity.findViewById(R.id.bind_editText1)).setText("小明");
		activity.findViewById(R.id.bind_btn_bind).performClick();
		return activity;
	}

	@Test
	public void bindingStoresTheAccountAndReturns112() {
		BindActivity activity = bind();
		// The activity finishing marks the end of the background bind.
		TestSupport.waitFor(activity::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(112, shadowOf(activity).getResultCode());
		SharedPreferences setting = activity.getSharedPreferences("setting", 0);
		assertTrue(setting.getBoolean("binded", false));
		assertEquals("小明", setting.getString("bind_name", ""));
		// Position 0 of the list is expected to be stored as 电信一.
		assertEquals("电信一", setting.getString("bind_where", ""));
		assertTrue(setting.getBoolean("needrefresh", false));
	}

	@Test
	public void aServerErrorOnTheCheckSaysSo() {
		TestSupport.withRoute("/phone/apiCheckUser.php", usual -> TestSupport.SERVER_ERROR, () -> {
			BindActivity activity = bind();
			// Compared with the activity's own string resource, so the test follows any change to
			// that text.
			TestSupport.waitFor(() -> activity.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("binded", false));
		});
	}
}
