package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static com.brivolio.activity.HeroTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import io.vov.vitamio.widget.VideoView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Hero videos and the player, summoner skills, and the live list. */
@RunWith(RobolectricTestRunner.class)
public class HeroVideoTest {

	@Before
	public void server() {
		TestSupport.startServer();
	}

	/**
	 * Runs tasks queued on the main looper, such as connectivity broadcasts and posted dialog
	 * work, before the test checks their effects.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the player on video `index` of the hero's list and has it prepared. */
	private static ActivityController<PlayActivity> play(HeroShipinActivity list, int index) {
		// The click passes a null view because only the position and id are needed to pick the
		// video.
		ListView videos = (ListView) list.findViewById(R.id.shipin_list);
		videos.performItemClick(null, index, index);
		ActivityController<PlayActivity> player = Robolectric.buildActivity(PlayActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		VideoView view = (VideoView) player.get().findViewById(R.id.surface_view);
		// Firing the prepared callback is the point at which the tests expect playback to be
		// running and any saved position to be applied.
		shadowOf(view).getOnPreparedListener().onPrepared(null);
		return player;
	}

	@Test
	public void videoListPlaysAndResumesEachVideoAndPostsComments() {
		Intent intent = HeroDetailTest.open(HeroDetailTest.detail("103"), R.id.detail_shipin);
		HeroShipinActivity list = Robolectric.buildActivity(HeroShipinActivity.class, intent).setup().get();
		final ListView videos = (ListView) list.findViewById(R.id.shipin_list);
		waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
		assertEquals("阿狸中单对线技巧", row(videos.getAdapter().getView(1, null, videos), R.id.shipin_item_title));
		// The publish time is shown exactly as the list data gives it.
		assertEquals("2014-05-13 16:53:20", row(videos.getAdapter().getView(0, null, videos), R.id.shipin_item_time));

		ActivityController<PlayActivity> first = play(list, 0);
		PlayActivity player = first.get();
		VideoView view = (VideoView) player.findViewById(R.id.surface_view);
		// The player hands VideoView the decoded form of the URL-encoded address passed in the
		// extras.
		assertEquals("http://v.iphone.example/video/1001.mp4", shadowOf(view).getVideoPath());
		assertEquals("阿狸基础连招教学", ((TextView) player.findViewById(R.id.play_title_name)).getText().toString());
		assertEquals(View.GONE, player.findViewById(R.id.play_pre_img).getVisibility());
		assertTrue(view.isPlaying());
		// Seeks to 65000 ms. This position is saved when this player is torn down and restored
		// when video 0 is opened again.
		view.seekTo(65000);

		EditText comment = (EditText) player.findViewById(R.id.send_comment);
		comment.setText("讲得好");
		// The done action on the comment box posts the comment. The server must receive the text
		// and the current video's id as "vid".
		comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> post = StandInServer.received("/bin/app_comment.php").get(0);
		assertEquals("讲得好", post.get("content"));
		assertEquals("1001", post.get("vid"));

		// Turning off "network_setting" forbids online play on mobile data. Moving the active
		// network to mobile and broadcasting a connectivity change must then pause playback and
		// show a toast.
		player.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("network_setting", false).commit();
		ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(player.getString(R.string.set_mobile_no_play_online), ShadowToast.getTextOfLatestToast());
		assertFalse(view.isPlaying());
		// Playback is restarted so that the next network change can be seen pausing it again.
		view.start();
		// Losing the network entirely also pauses playback and shows the no-network toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(player.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
		assertFalse(view.isPlaying());
		view.start();
		// Full teardown down to destroy is what stores the 65000 ms position for video 0.
		first.pause().stop().destroy();

		PlayActivity other = play(list, 1).get();
		// Video 1 has no saved position, so it starts at 0. Reopening video 0 resumes from the
		// 65000 ms stored above.
		assertEquals(0, ((VideoView) other.findViewById(R.id.surface_view)).getCurrentPosition());
		PlayActivity again = play(list, 0).get();
		assertEquals(65000, ((VideoView) again.findViewById(R.id.surface_view)).getCurrentPosition());
	}

	@Test
	public void aVideoWithoutAnIdIsStillListed() {
		// Wraps the usual route handler and removes the first video's id field from its response,
		// so the list must cope with a video that has no id.
		TestSupport.withRoute("/bin/hero_videos.php", usual -> req -> usual.handle(req).replace("\"id\":\"1001\",", ""), () -> {
			Intent intent = HeroDetailTest.open(HeroDetailTest.detail("103"), R.id.detail_shipin);
			HeroShipinActivity list = Robolectric.buildActivity(HeroShipinActivity.class, intent).setup().get();
			final ListView videos = (ListView) list.findViewById(R.id.shipin_list);
			waitFor(() -> videos.getAdapter() != null);
			// Both videos are still listed, and the first keeps its title.
			assertEquals(2, videos.getAdapter().getCount());
			assertEquals("阿狸基础连招教学", row(videos.getAdapter().getView(0, null, videos), R.id.shipin_item_title));
		});
	}

	@Test
	public void summonerSkillsAreCachedAndOpenTheirDetail() {
		CopyOfSkillActivity activity = Robolectric.buildActivity(CopyOfSkillActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.data_skill_grid);
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
		assertEquals("闪现", row(grid.getChildAt(0), R.id.skill_grid_name));
		// The cooldown value is shown with its unit appended.
		assertEquals("7冷却", row(grid.getChildAt(0), R.id.skill_grid_lengque));

		// Clicking the second cell starts SkillDetailActivity with that skill's data.
		grid.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class, intent).setup().get();
		assertEquals("点燃", HeroDetailTest.text(detail, R.id.title));
		assertEquals("持续灼烧一个敌方英雄并降低治疗效果。", HeroDetailTest.text(detail, R.id.content));
		assertEquals("适合单杀能力强的英雄。", HeroDetailTest.text(detail, R.id.skill_detail_experience));

		// Shown from the cache at once the next time, without the loading dialog.
		CopyOfSkillActivity next = Robolectric.buildActivity(CopyOfSkillActivity.class).setup().get();
		// On a second open the skills come from the cache right after setup. The adapter is
		// already filled, and loadingDialog is never created, so it stays null.
		assertEquals(4, ((GridView) next.findViewById(R.id.data_skill_grid)).getAdapter().getCount());
		assertNull(next.loadingDialog);
	}

	@Test
	public void liveChannelsOpenPageStreamOrWebLive() {
		LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list_view);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		// The adapter count includes the header and the footer, so positions 1 and 2 are the two
		// channels.
		assertEquals(4, list.getAdapter().getCount()); // header + 2 channels + footer
		assertEquals("大神排位直播", row(list.getAdapter().getView(2, null, list), R.id.live_item_title));

		// This channel has both a stream and a page, so clicking it shows a choice dialog. The
		// negative button starts PlayLiveActivity with the stream address.
		list.performItemClick(null, 2, 2);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent stream = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayLiveActivity.class.getName(), stream.getComponent().getClassName());
		PlayLiveActivity live = Robolectric.buildActivity(PlayLiveActivity.class, stream).setup().get();
		assertEquals("http://v.iphone.example/live/2001.m3u8",
				shadowOf((android.widget.VideoView) live.findViewById(R.id.video_view)).getVideoPath());
		assertEquals("大神排位直播", HeroDetailTest.text(live, R.id.play_title_name));
		live.paused = true;

		list.performItemClick(null, 2, 2);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowerActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://v.iphone.example/live/2001.html", page.getStringExtra("url"));
		assertTrue(page.getBooleanExtra("live", false));

		// The channel at position 1 opens WebLiveActivity straight away, with no dialog, and that
		// activity loads the page into its WebView.
		list.performItemClick(null, 1, 1);
		Intent web = shadowOf(activity).getNextStartedActivity();
		WebLiveActivity webLive = Robolectric.buildActivity(WebLiveActivity.class, web).setup().get();
		assertEquals("http://v.iphone.example/live/1423.html",
				shadowOf((WebView) webLive.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
