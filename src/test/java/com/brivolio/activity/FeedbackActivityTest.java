/*
 * Checks the feedback form in one test. An empty submit is refused with a toast. A filled form is
 * posted to the feedback route, both fields are cleared and submit is enabled again. When the
 * server can't be reached, the timeout notice is shown, the text is kept and submit is enabled
 * again.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.standin.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void feedbackIsPostedAndTheFieldsClearOrAFailureIsTold() {
		TestSupport.startServer();
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = (EditText) activity.findViewById(R.id.feed_con);
		EditText contact = (EditText) activity.findViewById(R.id.feed_concat);
		// With nothing typed, the no-content toast appears at once, with no wait.
		activity.findViewById(R.id.feedback_submit).performClick();
		assertEquals(activity.getString(R.string.no_feed_content), ShadowToast.getTextOfLatestToast());

		content.setText("希望增加: 战绩分享");
		contact.setText("qq 12345");
		activity.findViewById(R.id.feedback_submit).performClick();
		// Posting is asynchronous, and the thanks toast marks it as finished.
		TestSupport.waitFor(() -> activity.getString(R.string.thanks_feedback).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", content.getText().toString());
		assertEquals("", contact.getText().toString());
		assertTrue(activity.findViewById(R.id.feedback_submit).isEnabled());
		// The last request recorded for the route is the one just sent.
		List<Map<String, String>> posts = StandInServer.received("/phone/apiFeedback.php");
		Map<String, String> post = posts.get(posts.size() - 1);
		assertEquals("POST", post.get("_method"));
		// The content is sent altered: the colon is dropped and a "--info(" suffix is appended, so
		// only the start is compared.
		assertTrue(post.get("content").startsWith("希望增加 战绩分享 --info("));
		assertEquals("qq 12345", post.get("contact"));

		// The server can't be reached: the failure is told, the text kept and submit offered again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		try {
			content.setText("再试一次");
			activity.findViewById(R.id.feedback_submit).performClick();
			TestSupport.waitFor(() -> activity.getString(R.string.network_timeout).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("再试一次", content.getText().toString());
			assertTrue(activity.findViewById(R.id.feedback_submit).isEnabled());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
