/*
 * Checks the update screen against the server's version reply. The installed version name shows at
 * once. Then either the newer version's message appears with a download button that starts an
 * ACTION_VIEW intent for R.string.down_url, or "无更新" appears with that button hidden. A server
 * error is shown the same way as no newer version, and the progress spinner ends hidden in every
 * outcome.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoActivityTest {

	@Test
	public void aNewerServerVersionShowsItsMessageAndDownload() {
		TestSupport.startServer();
		UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
		// The content view becomes visible only when the version check finishes, so waiting on it
		// covers the background request.
		TestSupport.waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		assertEquals("1.1版：摇一摇查看当前对局双方战绩", ((TextView) activity.findViewById(R.id.content)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

		activity.findViewById(R.id.replease_down).performClick();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(activity.getString(R.string.down_url), download.getDataString());
	}

	@Test
	public void noNewerVersionOrAServerErrorShowsNoUpdate() {
		TestSupport.startServer();
		// Raising the installed versionCode to 11 is enough for the same server reply to count as
		// not newer.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 11;
		UpdateInfoActivity current = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		TestSupport.waitFor(() -> current.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		assertEquals("无更新", ((TextView) current.findViewById(R.id.content)).getText().toString());
		assertEquals(View.GONE, current.findViewById(R.id.replease_down).getVisibility());

		// Inside the block, the version request gets TestSupport.SERVER_ERROR instead of its usual
		// reply.
		TestSupport.withRoute("/phone/apiVersion.php", usual -> TestSupport.SERVER_ERROR, () -> {
			UpdateInfoActivity failed = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
			TestSupport.waitFor(() -> failed.findViewById(R.id.content).getVisibility() == View.VISIBLE);
			assertEquals("无更新", ((TextView) failed.findViewById(R.id.content)).getText().toString());
			assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());
		});
	}
}
