/*
 * Drives the SimplePlayer screen under Robolectric with a course title and a media URL in its
 * intent. It checks what the top bar and the player view show, and how back behaves in and out of
 * full screen. It also checks that destroying the screen leaves the player stopped. Each test
 * starts from a fresh process with playable media set up through AppDriver, so the player can
 * reach its playing state.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bz.ziti.diy.AppDriver;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {
    private ActivityController<SimplePlayer> controller;
    private SimplePlayer screen;
    private View player;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        AppDriver.playableMedia();
        // The media address travels in the extra named rawId. setup() takes the activity through
        // create, start and resume, so its views exist before setUp looks them up.
        controller = Robolectric.buildActivity(SimplePlayer.class, new Intent()
                .putExtra("title", "综合素质：职业理念精讲")
                .putExtra("rawId", "https://media.example.com/jszgz/zhsz-01.mp4")).setup();
        screen = controller.get();
        player = screen.findViewById(R.id.video_player);
    }

    @Test
    public void playerShowsTheCourseTitleAndPlaysIt() {
        assertEquals("综合素质：职业理念精讲", AppDriver.texts(screen.findViewById(R.id.topbar)).get(0));
        // The player view's texts must settle to exactly the title, the playing state and the
        // full-screen button, in that order. The test polls with waitFor instead of asserting at
        // once because playback starts after the screen does.
        AppDriver.waitFor(() -> AppDriver.texts(player).equals(java.util.List.of("综合素质：职业理念精讲", "播放中", "全屏")));
        screen.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesFullScreenFirstThenTheScreenWhichReleasesThePlayer() {
        AppDriver.waitFor(() -> AppDriver.texts(player).contains("播放中"));
        AppDriver.click(screen, "全屏");
        // In full screen the player is taken out of its layout and hung directly under the
        // window's content frame.
        assertEquals(android.R.id.content, ((View) player.getParent()).getId());

        // The first back only leaves full screen. The screen stays open and the player goes back
        // under the same parent as the top bar.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(screen.findViewById(R.id.topbar).getParent(), player.getParent());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The stopped label is checked only after destroy, which is where this test expects the
        // player to be released.
        controller.destroy();
        assertTrue(AppDriver.texts(player).contains("已停止"));
    }
}
