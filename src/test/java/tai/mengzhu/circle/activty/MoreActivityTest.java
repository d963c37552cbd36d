/*
 * Tests MoreActivity, the news screen, against the server that setUp starts. The list shows the
 * titles of the served articles. A tap opens ArticleDetailActivity, whose WebView gets the page's
 * HTML as data through loadDataWithBaseURL rather than a URL.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.activity.ArticleDetailActivity;
import com.okaiu.tzbij.aio.R;

import java.util.List;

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
    public void listOpensTheTappedArticleWithItsPage() {
        MoreActivity screen = AppDriver.start(MoreActivity.class, new Intent());
        assertEquals(List.of("教师资格证笔试报名流程详解", "幼儿园教师资格面试备考指南", "综合素质作文高分技巧"),
                AppDriver.texts(screen.findViewById(R.id.list)));
        AppDriver.click(screen, "幼儿园教师资格面试备考指南");

        ArticleDetailActivity article = AppDriver.startNext(ArticleDetailActivity.class);
        WebView page = article.findViewById(R.id.webView);
        // The page may arrive after the screen starts. The test polls until loadDataWithBaseURL
        // has been called, then checks that the HTML holds text from the tapped article.
        AppDriver.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("结构化面试加情境模拟"));
    }
}
