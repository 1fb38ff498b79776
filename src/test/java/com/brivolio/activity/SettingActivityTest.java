/*
 * Checks the settings screen. Two image switches flip between on and off drawables and store their
 * state as booleans in the "setting" preferences, which a newly built SettingActivity reads back.
 * The binding row reads "未绑定" or "切换绑定" depending on the binded flag, and each plain row opens its
 * own screen. AboutActivity's back button must finish it.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void switchesToggleAndPersist() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ImageView push = (ImageView) activity.findViewById(R.id.push_setting);
		// With nothing stored, the push switch starts on. Its drawable is compared by the resource
		// it was created from.
		assertEquals(R.drawable.ic_checkbox3_on, shadowOf(push.getDrawable()).getCreatedFromResId());
		push.performClick();
		activity.findViewById(R.id.network_setting).performClick();
		assertEquals(R.drawable.ic_checkbox3_off, shadowOf(push.getDrawable()).getCreatedFromResId());
		// The default of true in getBoolean means these checks pass only if false was actually
		// written.
		assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("push_setting", true));
		assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("network_setting", true));

		// A second instance shares the same preferences, so it must start in the stored off state,
		// and one click must write true back.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.ic_checkbox3_off,
				shadowOf(((ImageView) again.findViewById(R.id.network_setting)).getDrawable()).getCreatedFromResId());
		again.findViewById(R.id.push_setting).performClick();
		assertTrue(again.getSharedPreferences("setting", 0).getBoolean("push_setting", false));
	}

	@Test
	public void bindingStatusAndRowsOpenTheirScreens() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("未绑定", ((TextView) activity.findViewById(R.id.bind_status)).getText().toString());
		// rows and screens are paired by index. getNextStartedActivity consumes each intent, so
		// each loop step sees only the intent from its own click.
		int[] rows = { R.id.bind_manage, R.id.about_us, R.id.feedback, R.id.update_version };
		Class<?>[] screens = { BindActivity.class, AboutActivity.class, FeedbackActivity.class, UpdateInfoActivity.class };
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}

		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("binded", true).commit();
		// A new instance is built because the status text is set when the screen is set up, not
		// when preferences change.
		SettingActivity bound = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("切换绑定", ((TextView) bound.findViewById(R.id.bind_status)).getText().toString());
	}

	@Test
	public void aboutShowsItsPageAndBackCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.activity_back).performClick();
		assertTrue(about.isFinishing());
	}
}
