/*
 * Tests the home tab of MainActivity. Its category rows open ExamActivity with the category as
 * title, and answering a question there raises the row's done count. Its menus and the news entry
 * open their screens: directly while a free use remains, and through an ad once it is spent. setUp
 * runs AppConfig's launch set-up before starting MainActivity, and waits for the first row's count
 * before any test taps. FunctionFlagStore.markUsed is how a test spends a function's free use
 * ahead of time.
 */
package com.bz.ziti.diy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.activity.ExamActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.MoreActivity;
import com.bz.ziti.diy.common.AppConfig;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        AppConfig.initOnLaunch();
        main = AppDriver.start(MainActivity.class, new Intent());
        // The list may fill after start, so setUp polls until a row shows 0 of 22 questions done.
        AppDriver.waitFor(() -> AppDriver.texts(main.findViewById(R.id.list)).contains("题量：0/22"));
    }

    @Test
    public void rowOpensPastPapersOfItsCategoryAndAnAnswerUpdatesItsCount() {
        AppDriver.click(main, "幼儿综合素质 > 职业理念");
        ExamActivity exam = AppDriver.startNext(ExamActivity.class);
        // The row sends Type 4. The same category drives the exam's title and its 22-question
        // count.
        assertEquals(4, exam.getIntent().getIntExtra("Type", 0));
        assertEquals("幼儿综合素质 > 职业理念", ((TextView) exam.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("1/22", ((TextView) exam.findViewById(R.id.qtv_num)).getText().toString());

        AppDriver.click(exam, "B. 培养学生的创新精神和实践能力");
        // The home list is still alive under the exam screen, and its count moves to 1 of 22
        // without a restart.
        AppDriver.waitFor(() -> AppDriver.texts(main.findViewById(R.id.list)).contains("题量：1/22"));
    }

    @Test
    public void menusOpenTheirScreensAfterTheAdAndNewsIsFreeFirst() {
        // The ad SDK is started so that the menus' ad step has an ad to show.
        AppDriver.startAdSdk();
        // Each entry pairs a menu label with the Type it must send. 模拟测试 and 历年真题 both send 5 and
        // differ only in the sub extra.
        String[][] menus = {{"模拟测试", "5"}, {"每日一练", "6"}, {"历年真题", "5"}};
        for (String[] menu : menus) {
            Intent intent = AppDriver.afterAd(main, menu[0]);
            assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Integer.parseInt(menu[1]), intent.getIntExtra("Type", 0));
            assertEquals(menu[0], intent.getStringExtra("sub"));
        }
        // The first tap on news opens MoreActivity at once, with no ad, because its free use is
        // still there.
        AppDriver.click(main, "资讯");
        assertEquals(MoreActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Once funcZixun is marked used, the same tap goes through the ad and then reaches the
        // same screen.
        FunctionFlagStore.markUsed("funcZixun");
        assertEquals(MoreActivity.class.getName(), AppDriver.afterAd(main, "资讯").getComponent().getClassName());
    }

    @Test
    public void rowGoesThroughTheAdOnceItsFreeUseIsGone() {
        AppDriver.startAdSdk();
        // Spending EditPractice makes the row go through the ad. The intent that comes out still
        // carries Type 4 and the row's name as subType.
        FunctionFlagStore.markUsed("EditPractice");
        Intent intent = AppDriver.afterAd(main, "幼儿综合素质 > 文化素养");
        assertEquals(4, intent.getIntExtra("Type", 0));
        assertEquals("幼儿综合素质 > 文化素养", intent.getStringExtra("subType"));
        // No further started screen is queued, so the row did not also open the exam screen
        // directly.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
