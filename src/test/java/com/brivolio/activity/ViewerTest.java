/*
 * Covers two viewer screens. ImageDetailActivity opens either a single image, given by url with
 * hall_detail set, and hides its progress bar once loaded; or a gallery of every answer image
 * stored in chat notes, positioned at the tapped image and showing that image's send time.
 * WebLinkActivity loads the URL it is given, drives its progress bar from the WebChromeClient, and
 * once the page finishes shows a back button that closes it.
 */
package com.brivolio.activity;

import static com.brivolio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.TestSupport;
import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.entity.MessageContext;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image viewer (ImageDetailActivity) and the link page (WebLinkActivity). */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Saves a type "1" chat note with an answer image and a send time, so queryAnswerImages has
     * images to return.
     */
    private void answer(String img, String time) {
        MessageContext mc = new MessageContext();
        mc.setType("1");
        mc.setFlag("");
        mc.setContent("看图");
        mc.setAnswer_img(img);
        mc.setSend_time(time);
        new ChatNoteStore(app).saveNote(mc);
    }

    @Test
    public void singleImageAndGalleryOpenedAtTheTappedImageWithItsTime() {
        Intent one = new Intent(app, ImageDetailActivity.class).putExtra("hall_detail", 1)
                .putExtra("url", "http://img.ask.example/q/101.png");
        ImageDetailActivity single = Robolectric.buildActivity(ImageDetailActivity.class, one).setup().get();
        ProgressBar bar = (ProgressBar) single.findViewById(R.id.progressBar);
        waitFor(() -> bar.getVisibility() == View.GONE);

        answer("http://img.ask.example/a/1.png", "05-01 10:00");
        answer("http://img.ask.example/a/2.png", "05-02 11:00");
        // In each returned row, [2] is the image URL and [1] its time. The gallery is opened by
        // URL, so the tapped row's index must come back as the pager's current item.
        List<String[]> images = new ChatNoteStore(app).queryAnswerImages();
        // Checking the first and last rows covers both ends of the pager. The last index comes
        // from the query, not from the two notes saved here.
        for (int at : new int[] {0, images.size() - 1}) {
            Intent gallery = new Intent(app, ImageDetailActivity.class).putExtra("imgurl", images.get(at)[2]);
            ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, gallery).setup().get();
            assertEquals(at, ((ViewPager) viewer.findViewById(R.id.image_pager)).getCurrentItem());
            assertEquals(images.get(at)[1], ((TextView) viewer.findViewById(R.id.tv_image_time)).getText().toString());
        }
    }

    @Test
    public void linkPageLoadsShowsProgressAndCloses() {
        Intent link = new Intent(app, WebLinkActivity.class).putExtra("url", "http://ask.example/page/101.html");
        WebLinkActivity page = Robolectric.buildActivity(WebLinkActivity.class, link).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals("http://ask.example/page/101.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = page.progressBar;
        // The shadow WebView loads no real page, so the test calls its clients directly. A
        // progress of 40 must pass straight through to the bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://ask.example/page/101.html");
        // The back button is checked only after onPageFinished, the point at which it must be
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.link_back).getVisibility());
        page.findViewById(R.id.link_back).performClick();
        assertTrue(page.isFinishing());
    }
}
