/*
 * Drives the shake-to-view-match screen. With a bound account stored in the "setting" preferences,
 * an accelerometer reading makes RockActivity start VersusActivity, whose two team lists are
 * checked row by row. A tap on a row then opens that player's page in CommonWebViewActivity.
 * Without a binding, the screen shows a button that opens BindActivity instead. The accelerometer
 * is added to the shadow SensorManager after create but before start and resume, so it already
 * exists when the activity comes on screen.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class RockActivityTest {

	@Test
	public void aShakeWhenBoundShowsBothTeamsAndARowOpensItsPlayer() {
		TestSupport.startServer();
		// binded, bind_name and bind_where are what the header shows below: bind_where, two
		// spaces, then bind_name. commit() writes them synchronously, so they are in place before
		// the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("binded", true)
				.putString("bind_name", "小明").putString("bind_where", "电信一").commit();
		ActivityController<RockActivity> c = Robolectric.buildActivity(RockActivity.class).create();
		RockActivity rock = c.get();
		SensorManager sensors = (SensorManager) rock.getSystemService(RockActivity.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		c.start().resume().visible();
		assertEquals("电信一  小明", ((TextView) rock.findViewById(R.id.rock1_text1)).getText().toString());
		// While bound, the bind button is hidden.
		assertEquals(View.GONE, rock.findViewById(R.id.rock1_btn).getVisibility());

		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The x value of 25 is far above the 9.8 that resting gravity gives on z, so this reading
		// must cross RockActivity's shake threshold.
		SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[] { 25f, 3f, 9.8f }).build();
		shadowOf(sensors).sendSensorEventToListeners(shake);
		// The match is not started at once, so the test waits for the started intent to appear
		// before consuming it.
		TestSupport.waitFor(() -> shadowOf(rock).peekNextStartedActivity() != null);
		Intent match = shadowOf(rock).getNextStartedActivity();
		assertEquals(VersusActivity.class.getName(), match.getComponent().getClassName());

		// The intent RockActivity built is handed on unchanged, so VersusActivity gets exactly the
		// extras it carries.
		VersusActivity versus = Robolectric.buildActivity(VersusActivity.class, match).setup().get();
		LinearLayout team1 = (LinearLayout) versus.findViewById(R.id.versus_team1);
		LinearLayout team2 = (LinearLayout) versus.findViewById(R.id.versus_team2);
		// The server's match data gives three rows to team 1 and two to team 2. The bound player
		// is row 0 of team 1, with its name coloured #1ab20a.
		assertEquals(3, team1.getChildCount());
		assertEquals(2, team2.getChildCount());
		View me = team1.getChildAt(0);
		TextView name = (TextView) me.findViewById(R.id.vs_item_name);
		assertEquals("小明", name.getText().toString());
		assertEquals(Color.parseColor("#1ab20a"), name.getCurrentTextColor());
		assertEquals("胜率52.5%", ((TextView) me.findViewById(R.id.vs_item_winrate)).getText().toString());
		assertEquals("总场次：320", ((TextView) me.findViewById(R.id.vs_item_total)).getText().toString());
		assertEquals("2350", ((TextView) me.findViewById(R.id.vs_item_zdl)).getText().toString());
		assertEquals("路人甲", ((TextView) team1.getChildAt(2).findViewById(R.id.vs_item_name)).getText().toString());

		// Clicking a team 2 row starts the web page for that player. The expected URL pins the
		// exact percent-encoding of both query values.
		team2.getChildAt(0).performClick();
		Intent page = shadowOf(versus).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://lolbox.duowan.com/phone/playerDetail.php?sn=%E7%94%B5%E4%BF%A1%E4%B8%80&target=%E5%BE%B7%E9%82%A6%E6%80%BB%E7%AE%A1",
				page.getStringExtra("url"));
	}

	@Test
	public void unboundOffersBinding() {
		// Robolectric gives each test fresh preferences, so binded is unset here and the bind
		// button is shown.
		RockActivity rock = Robolectric.buildActivity(RockActivity.class).setup().get();
		rock.findViewById(R.id.rock1_btn).performClick();
		assertEquals(BindActivity.class.getName(), shadowOf(rock).getNextStartedActivity().getComponent().getClassName());
	}
}
