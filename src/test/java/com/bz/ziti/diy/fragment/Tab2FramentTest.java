/*
 * Tests the video tab of MainActivity. The courses are split between a two-column grid and a list,
 * and showing the tab starts nothing. The first course tap plays for free and spends the funcVideo
 * flag. Later taps go through an ad before SimplePlayer starts with the tapped course. setUp
 * starts MainActivity in a fresh process and switches to the tab by its label.
 */
package com.bz.ziti.diy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.activity.MainActivity;
import com.bz.ziti.diy.activity.SimplePlayer;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.click(main, "视频");
    }

    @Test
    public void firstFourCoursesFillTheGridAndTheFirstPlayIsFree() {
        RecyclerView grid = main.findViewById(R.id.list1);
        RecyclerView list = main.findViewById(R.id.list2);
        // Four courses go to the grid and four to the list, and the grid lays them out two per
        // row.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 sits in the right column. Its left inset is half of a 12 dp spacing, so the gap
        // is shared by both columns. For example, if 12 dp is 24 px the inset is 12 px; an odd
        // pixel count rounds down in the integer division.
        Rect secondColumn = new Rect();
        grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(1), secondColumn);
        assertEquals(QMUIDisplayHelper.dp2px(main, 12) / 2, secondColumn.left);
        assertEquals(List.of("保教知识与能力：学前儿童发展", "保教知识与能力：学前教育原理",
                "保教知识与能力：游戏活动的指导", "面试：结构化面试与试讲技巧"), AppDriver.texts(list));
        assertNull("showing the tab plays nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppDriver.click(main, "综合素质：教育法律法规精讲");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("综合素质：教育法律法规精讲", play.getStringExtra("title"));
        // The course's media address is passed under rawId, the extra SimplePlayerTest also starts
        // the player with.
        assertEquals("https://media.example.com/jszgz/zhsz-02.mp4", play.getStringExtra("rawId"));
        // The free first play spends funcVideo, so the next tap will need the ad.
        assertFalse(FunctionFlagStore.isAvailable("funcVideo"));
    }

    @Test
    public void afterTheFreePlayTheTappedCoursePlaysAfterTheAd() {
        // The first tap uses up the free play. Its started intent is taken off the queue so that
        // afterAd does not mistake it for the later one.
        AppDriver.startAdSdk();
        AppDriver.click(main, "综合素质：职业理念精讲");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After the ad, the course that was tapped is the one played, not the first course.
        Intent play = AppDriver.afterAd(main, "面试：结构化面试与试讲技巧");
        assertEquals("面试：结构化面试与试讲技巧", play.getStringExtra("title"));
    }
}
