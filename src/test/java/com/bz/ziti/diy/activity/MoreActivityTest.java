/*
 * Tests the news list and its articles. From the main screen, "资讯" opens MoreActivity. The first
 * article opens its detail screen at once, with the page text loaded into the WebView, and the top
 * bar's back item finishes that screen. With the ad SDK started, a second article first shows a
 * dialog offering an ad. afterAd checks that the ad comes before anything opens, and exactly one
 * detail screen is started for the tapped article.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.entity.DataModel;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newProcess();
        AppDriver.startServer();
    }

    @Test
    public void newsMenuListsArticlesAndTheFirstOpensFreeWithItsPage() {
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.click(main, "资讯");
        // startNext pops MainActivity's intent and builds the news screen from it, with its
        // extras.
        MoreActivity news = AppDriver.startNext(MoreActivity.class);
        assertTrue(AppDriver.texts(news.getWindow().getDecorView()).contains("资讯"));
        AppDriver.click(news, "教师资格证笔试报名流程详解");

        ArticleDetailActivity article = AppDriver.startNext(ArticleDetailActivity.class);
        assertTrue(AppDriver.texts(article.getWindow().getDecorView()).contains("教师资格证笔试报名流程详解"));
        WebView page = article.findViewById(R.id.webView);
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("教师资格证笔试每年举行两次"));
        // The top bar's back item finishes the article screen directly, with no confirmation.
        article.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void afterTheFreeArticleATapAsksForTheAdAndThenOpensTheTappedArticleOnce() {
        // Gives the ad SDK the config ids, so the second article's tap can go through the ad.
        AppDriver.startAdSdk();
        MoreActivity news = AppDriver.start(MoreActivity.class, new Intent());
        AppDriver.click(news, "教师资格证笔试报名流程详解");
        // The first article opens with no dialog, and the model extra carries its title.
        assertEquals("教师资格证笔试报名流程详解", ((DataModel) AppDriver.startNext(ArticleDetailActivity.class)
                .getIntent().getSerializableExtra("model")).title);

        AppDriver.click(news, "综合素质作文高分技巧");
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("观看广告"));
        // afterAd requires the ad's skip text and no started activity until the ad is over, then
        // returns the intent that was fired.
        Intent opened = AppDriver.afterAd(news, "观看广告");
        assertEquals("综合素质作文高分技巧", ((DataModel) opened.getSerializableExtra("model")).title);
        AppDriver.settle();
        // After another settle nothing else is queued, so the tapped article was started only
        // once.
        assertEquals(null, shadowOf(news).getNextStartedActivity());
    }
}
