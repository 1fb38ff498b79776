/*
 * Opens the strategy list for one hero, passed as id 103 and name_e "Ahri". It waits for the
 * server-loaded list to appear and checks its two entries. Tapping the second entry starts
 * StrategyDetailActivity with that entry's sid, and the detail screen's web view loads the subject
 * URL built from the sid.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StrategyActivityTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	@Test
	public void heroStrategiesOpenTheirPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyActivity.class)
				.putExtra("id", 103).putExtra("name_e", "Ahri");
		StrategyActivity activity = Robolectric.buildActivity(StrategyActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.strategy_listView1);
		// The list stays hidden until its data arrives, so its visibility signals that loading
		// ended.
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("阿狸进阶攻略", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(android.R.id.text1)).getText().toString());

		// performItemClick with position 1 and id 1 picks the second entry, whose sid from the
		// server is 502.
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("502", page.getStringExtra("sid"));
		StrategyDetailActivity detail = Robolectric.buildActivity(StrategyDetailActivity.class, page).setup().get();
		assertEquals("http://lol.data.example/getSubjectInfo/?sid=502",
				shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
