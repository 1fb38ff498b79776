package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import io.vov.vitamio.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Error paths the hero and video jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HeroRulesTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	@Test
	public void offlineHeroTabOnlySaysTheConnectionFailed() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the app see no connection. The request count is taken after
		// this line, so any hero-list request made during setup would change it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		int before = StandInServer.received("/lolHeroList/").size();
		yingxiongActivity activity = Robolectric.buildActivity(yingxiongActivity.class).setup().get();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.load_tip_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.yingxiong_content).getVisibility());
		// Equal counts show that no hero-list request was sent while offline.
		assertEquals(before, StandInServer.received("/lolHeroList/").size());
	}

	/**
	 * Supplies the extras the player reads: a title, a URL-encoded video address and the numeric
	 * id. The same id later appears as "vid" in the error report and inside the saved-position
	 * key.
	 */
	private static PlayActivity player(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("name", "盖伦上单入门")
				.putExtra("intent_string", "http%3A%2F%2Fv.iphone.example%2Fvideo%2F" + id + ".mp4").putExtra("id", id);
		return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
	}

	@Test
	public void playErrorReportsTheVideoAndClosesThePlayer() {
		PlayActivity activity = player(1003);
		VideoView view = (VideoView) activity.findViewById(R.id.surface_view);
		// Calling the captured error listener stands in for a playback failure, so no decoder is
		// needed.
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		assertEquals(activity.getString(R.string.video_play_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// The error report is sent in the background, so the test polls until the server has
		// recorded it.
		waitFor(() -> !StandInServer.received("/bin/error_report.php").isEmpty());
		assertEquals("1003", StandInServer.received("/bin/error_report.php").get(0).get("vid"));
	}

	@Test
	public void finishedVideoStartsFromTheBeginningNextTime() {
		Context app = RuntimeEnvironment.getApplication();
		// Seeds a saved position of 42000 ms under video 1003's key, so preparing the player
		// should seek there.
		app.getSharedPreferences("play_position", Context.MODE_PRIVATE).edit().putLong("play_0_1003", 42000).commit();
		PlayActivity activity = player(1003);
		VideoView view = (VideoView) activity.findViewById(R.id.surface_view);
		shadowOf(view).getOnPreparedListener().onPrepared(null);
		assertEquals(42000, view.getCurrentPosition());
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(activity.isFinishing());
		// Completion must reset the stored position to 0, so the next open starts from the
		// beginning.
		assertEquals(0, app.getSharedPreferences("play_position", Context.MODE_PRIVATE).getLong("play_0_1003", 0));
	}
}
