/*
 * Opens BrowerActivity with Intent extras and checks the title it chooses: 直播详情 when live is set,
 * 论坛 when it is not. The live test also checks that JavaScript is on, that the URL loads, and that
 * a followed link loads in the same WebView. It then checks that back steps through the WebView
 * history before finishing the activity.
 */
package com.brivolio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowerActivityTest {

	@Test
	public void livePageKeepsLinksInsideAndBackWalksHistory() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowerActivity.class)
				.putExtra("url", "http://v.iphone.example/live/12").putExtra("live", true);
		BrowerActivity activity = Robolectric.buildActivity(BrowerActivity.class, intent).setup().get();
		assertEquals("直播详情", ((TextView) activity.findViewById(R.id.content)).getText().toString());
		WebView web = (WebView) activity.findViewById(R.id.web_view);
		ShadowWebView shadow = shadowOf(web);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("http://v.iphone.example/live/12", shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory("http://v.iphone.example/live/12"); // a real WebView records the pages it shows

		// true here means the client took the link and loaded it in this WebView itself.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://v.iphone.example/live/13"));
		assertEquals("http://v.iphone.example/live/13", shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory("http://v.iphone.example/live/13");

		// With two history entries, the first back press goes back inside the WebView and leaves
		// the activity open.
		activity.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// With one entry left there is nothing to go back to, so this press finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void forumPageIsTitledForum() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowerActivity.class)
				.putExtra("url", "http://v.iphone.example/live/12");
		BrowerActivity activity = Robolectric.buildActivity(BrowerActivity.class, intent).setup().get();
		assertEquals("论坛", ((TextView) activity.findViewById(R.id.content)).getText().toString());
	}
}
