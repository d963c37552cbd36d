/*
 * Checks what the article screen puts in its WebView for the URL in a DataModel extra. load starts
 * the screen, waits for loadDataWithBaseURL and parses that HTML with Jsoup. It also requires that
 * the loading tip has closed and that the screen has not finished. The page tests expect images
 * without inline style and sized to the full width, links kept but without href, no .reply-read
 * blocks and only the article body. A page that can't be fetched still loads an empty document and
 * leaves the screen open.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.entity.DataModel;
import com.okaiu.tzbij.aio.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // newProcess runs before the server starts, so the ad and config statics are reset for
        // every test.
        AppDriver.newProcess();
        AppDriver.startServer();
    }

    /**
     * The page that the article screen loads for this URL.
     */
    private static Document load(String url) {
        ArticleDetailActivity screen = AppDriver.start(ArticleDetailActivity.class,
                new Intent().putExtra("model", new DataModel("文章", url)));
        WebView page = screen.findViewById(R.id.webView);
        // The screen loads HTML through loadDataWithBaseURL, so the test waits for that call
        // rather than for a URL load.
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertNull("the loading tip is gone", AppDriver.shownDialog());
        assertFalse(screen.isFinishing());
        return Jsoup.parse(shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pageImagesFitTheWidthLinksAndReplyBlocksAreGone() {
        Document page = load(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "article/2.html");
        Element img = page.selectFirst("img");
        assertFalse(img.hasAttr("style"));
        assertEquals("100%", img.attr("width"));
        assertEquals("auto", img.attr("height"));
        // The anchors stay in the page, but none of them keeps an href.
        assertTrue(page.select("a").size() > 0);
        assertTrue(page.select("a[href]").isEmpty());
        assertTrue(page.select(".reply-read").isEmpty());
        assertTrue(page.text().contains("结构化面试"));
        assertFalse("only the article body", page.text().contains("首页") || page.text().contains("热门文章"));
    }

    @Test
    public void aPageThatCannotBeFetchedLeavesAnEmptyPage() {
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        assertEquals("", load(server + "article/missing.html").text());
        // Port 1 on the loopback address has no server to answer, so this covers a failed
        // connection; the missing file covers a reply from the server with nothing to show.
        assertEquals("", load("http://127.0.0.1:1/article/1.html").text());
    }
}
