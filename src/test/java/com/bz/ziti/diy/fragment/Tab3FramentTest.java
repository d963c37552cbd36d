/*
 * Tests the practice tab of MainActivity, where every category row and menu opens ExamActivity
 * only after an ad. setUp runs the launch set-up and starts the ad SDK before MainActivity. It
 * then switches to the tab and waits until the menu shows the wrong-answer book entry.
 */
package com.bz.ziti.diy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.activity.ExamActivity;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.common.AppConfig;
import com.bz.ziti.diy.util.ExamRecorder;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        AppConfig.initOnLaunch();
        AppDriver.startAdSdk();
        main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.click(main, "练习");
        AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("错题本"));
    }

    @Test
    public void rowOpensRandomPracticeOfItsCategoryAfterTheAd() {
        Intent intent = AppDriver.afterAd(main, "幼儿综合素质 > 文化素养");
        // A row sends Type 3 with paramFlag 1. The intent is then started by hand to see the exam
        // it describes.
        assertEquals(3, intent.getIntExtra("Type", 0));
        assertEquals(1, intent.getIntExtra("paramFlag", 0));
        ExamActivity exam = AppDriver.start(ExamActivity.class, intent);
        // Random practice holds 20 questions. The first shown must be one of the stored questions
        // under the row's category prefix, not a fixed title, since the pick is random.
        assertEquals("1/20", ((TextView) exam.findViewById(R.id.qtv_num)).getText().toString());
        String question = AppDriver.texts(exam.findViewById(R.id.recycler_exam)).get(0);
        assertTrue(question, ExamRecorder.getQuestionsByPrefix("幼儿综合素质 > 文化素养").stream()
                .anyMatch(model -> model.getTitle().equals(question)));
    }

    @Test
    public void menusOpenWrongBookFavouritesAndExamsAfterTheAd() {
        // 模拟测试 and 随机练习 both send Type 5 and differ only in sub. The wrong-answer book sends 7 and
        // favourites send 8.
        String[][] menus = {{"错题本", "7"}, {"收藏本", "8"}, {"模拟测试", "5"}, {"随机练习", "5"}};
        for (String[] menu : menus) {
            Intent intent = AppDriver.afterAd(main, menu[0]);
            assertEquals(Integer.parseInt(menu[1]), intent.getIntExtra("Type", 0));
            assertEquals(menu[0], intent.getStringExtra("sub"));
        }
    }
}
