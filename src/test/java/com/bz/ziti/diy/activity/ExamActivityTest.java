/*
 * Tests the question screen over the question bank that AppConfig.initOnLaunch loads in setUp.
 * open passes the extras Type and subType, as the category tabs do; openTitled passes Type and
 * sub, as for the wrong-answer book (7) and the favourites (8). Tests tap options and buttons by
 * their text and read results from the counter views, from the background resource of each option
 * and from the ExamRecorder records. The 22 questions of CATEGORY are enough to test paging and
 * the jumps on the answer sheet.
 */
package com.bz.ziti.diy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.common.AppConfig;
import com.bz.ziti.diy.entity.DayRecordModel;
import com.bz.ziti.diy.entity.ExamModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.google.gson.Gson;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    private static final String CATEGORY = "幼儿综合素质 > 职业理念";

    @Before
    public void setUp() {
        AppDriver.newProcess();
        AppConfig.initOnLaunch();
    }

    /**
     * The screen as the tabs start it: a category (launchType) or a titled list (launch).
     */
    static ExamActivity open(int type, String subType) {
        return AppDriver.start(ExamActivity.class, new Intent().putExtra("Type", type).putExtra("subType", subType));
    }

    static ExamActivity openTitled(int type, String sub) {
        return AppDriver.start(ExamActivity.class, new Intent().putExtra("Type", type).putExtra("sub", sub));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // getCreatedFromResId gives the resource the drawable was inflated from, so marks can be
        // compared with R.mipmap ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The text of the shown tip, once it has gone again.
     */
    static String tip() {
        // The text is read while the tip still shows, and the test then waits for it to close;
        // otherwise find would keep searching the dialog instead of the screen.
        String tip = AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).toString();
        AppDriver.waitFor(() -> AppDriver.shownDialog() == null);
        return tip;
    }

    @Test
    public void answersAreMarkedAndCountedAndWrongOnesFillTheWrongBook() {
        // Opened before any answer, the wrong book shows tv_empty and a 0/0 counter.
        ExamActivity empty = openTitled(7, "错题本");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("0/0", text(empty, R.id.qtv_num));

        ExamActivity exam = open(4, CATEGORY);
        // A right pick gets bg_yes, the other options are disabled, the answer and analysis
        // appear, and the right count becomes 1.
        AppDriver.click(exam, "B. 培养学生的创新精神和实践能力");
        assertEquals(R.mipmap.bg_yes, background(AppDriver.find(exam, "B. 培养学生的创新精神和实践能力")));
        assertFalse(AppDriver.find(exam, "A. 面向全体学生").isEnabled());
        AppDriver.find(exam, "答案：B");
        AppDriver.find(exam, "创新精神和实践能力的培养是素质教育的核心。");
        assertEquals("1", text(exam, R.id.tv_correct));

        AppDriver.click(exam, "下一题");
        // A wrong pick marks the chosen option with bg_no and the right option with bg_yes; both
        // counts are now 1.
        AppDriver.click(exam, "B. 教师的主导作用");
        assertEquals(R.mipmap.bg_no, background(AppDriver.find(exam, "B. 教师的主导作用")));
        assertEquals(R.mipmap.bg_yes, background(AppDriver.find(exam, "A. 以人为本的儿童观")));
        assertEquals("1", text(exam, R.id.tv_correct));
        assertEquals("1", text(exam, R.id.tv_wrong));
        // Two answers on the same day leave a single DayRecordModel row.
        assertEquals(1, LitePal.count(DayRecordModel.class));

        // A second screen opened afterwards reads the database again, so it lists the question
        // just missed.
        ExamActivity wrongBook = openTitled(7, "错题本");
        assertEquals("1/1", text(wrongBook, R.id.qtv_num));
        AppDriver.find(wrongBook, "“教育要面向全体幼儿”体现的是（ ）");
    }

    @Test
    public void anEmptyAnalysisIsHidden() {
        ExamActivity exam = open(4, "幼儿保教知识与能力 > 游戏活动的指导");
        AppDriver.click(exam, "下一题");
        AppDriver.click(exam, "下一题");
        // The third question of this category has an empty analysis, so its analysis title is
        // GONE.
        AppDriver.click(exam, "B. 结构游戏");
        assertEquals(View.GONE, exam.findViewById(R.id.tv_title_analysis).getVisibility());
    }

    @Test
    public void favouriteTogglesAndTheLastRemovalEmptiesTheFavourites() {
        ExamActivity exam = open(4, CATEGORY);
        // Favouriting switches the left compound drawable to ic_collection_sel and records one
        // favourite.
        AppDriver.click(exam, "收藏");
        assertEquals(1, ExamRecorder.getFavoriteQuestionCount());
        TextView collection = exam.findViewById(R.id.qtv_collection);
        assertEquals(R.mipmap.ic_collection_sel, shadowOf(collection.getCompoundDrawables()[0]).getCreatedFromResId());
        AppDriver.click(exam, "下一题");
        AppDriver.click(exam, "收藏");

        ExamActivity favourites = openTitled(8, "收藏本");
        // With two favourites the list starts at 1/2. Removing the shown favourite leaves 1/1, and
        // settle lets the reload finish.
        assertEquals("1/2", text(favourites, R.id.qtv_num));
        AppDriver.click(favourites, "收藏");
        AppDriver.settle();
        assertEquals("1/1", text(favourites, R.id.qtv_num));
        // Answering the favourite that is shown records that question, which is read back as the
        // first of getRecordQuestions(1).
        AppDriver.click(favourites, "A. 以人为本的儿童观");
        assertEquals("answered the favourite still shown", "“教育要面向全体幼儿”体现的是（ ）",
                ExamRecorder.getRecordQuestions(1).get(0).getTitle());
        AppDriver.click(favourites, "收藏");
        AppDriver.settle();
        assertEquals(0, ExamRecorder.getFavoriteQuestionCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("0/0", text(favourites, R.id.qtv_num));
    }

    @Test
    public void answerSheetMarksPractisedNumbersAndJumpsPastTheLoadedPage() {
        ExamActivity exam = open(4, CATEGORY);
        AppDriver.click(exam, "A. 面向全体学生");
        // Question 1 was answered with A, a wrong pick since the key is B, yet it gets icon_yes:
        // the sheet marks practised against unpractised, not right against wrong.
        AppDriver.click(exam, "1/22");
        assertEquals(R.mipmap.icon_yes, background(AppDriver.find(exam, "1")));
        assertEquals(R.mipmap.icon_no, background(AppDriver.find(exam, "2")));

        // Number 22 lies beyond the first loaded page, so the jump has to load more; waitFor lets
        // that load finish.
        AppDriver.click(exam, "22");
        AppDriver.waitFor(() -> text(exam, R.id.qtv_num).equals("22/22"));
        AppDriver.find(exam, "“活到老，学到老”体现了教师的（ ）理念");
    }

    @Test
    public void aStartPositionIsShownOnceThenTheCounterOpensTheSheet() {
        // pos is zero-based: 3 shows the fourth question, 4/22. Once it has been shown, the
        // counter opens the sheet as usual.
        ExamActivity exam = AppDriver.start(ExamActivity.class,
                new Intent().putExtra("Type", 4).putExtra("subType", CATEGORY).putExtra("pos", 3));
        AppDriver.waitFor(() -> text(exam, R.id.qtv_num).equals("4/22"));
        AppDriver.click(exam, "4/22");
        AppDriver.click(exam, "6");
        assertEquals("6/22", text(exam, R.id.qtv_num));
    }

    @Test
    public void aNumericAnswerKeyCountsTheMatchingPickAsRight() {
        // The key "1" is a number, not a letter. Picking 乙, the second option, counts as right, so
        // the key is read as a zero-based index over 甲, 乙, 丙, 丁.
        new Gson().fromJson("{\"subType\":\"数字答案\",\"title\":\"题\",\"selectiona\":\"甲\",\"selectionb\":\"乙\","
                + "\"selectionc\":\"丙\",\"selectiond\":\"丁\",\"answer\":\"1\"}", ExamModel.class).save();
        ExamActivity exam = open(4, "数字答案");
        AppDriver.click(exam, "乙");
        assertEquals("1", text(exam, R.id.tv_correct));
        assertEquals(R.mipmap.bg_yes, background(AppDriver.find(exam, "乙")));
    }

    @Test
    public void typeNineShowsItsCategoryAndPagesToTheLastQuestionWithoutRepeats() {
        ExamActivity exam = open(9, CATEGORY);
        // Each step waits for the counter because later pages load asynchronously. An adapter
        // count of 22 at the end shows that no page was added twice.
        for (int i = 2; i <= 22; i++) {
            AppDriver.click(exam, "下一题");
            final String shown = i + "/22";
            AppDriver.waitFor(() -> text(exam, R.id.qtv_num).equals(shown));
        }
        AppDriver.find(exam, "“活到老，学到老”体现了教师的（ ）理念");
        assertEquals(22, ((RecyclerView) exam.findViewById(R.id.recycler_exam)).getAdapter().getItemCount());
    }

    @Test
    public void nextAndPreviousStepOneQuestionLoadMoreAndStopAtTheEnds() {
        ExamActivity exam = open(4, CATEGORY);
        AppDriver.click(exam, "上一题");
        // Going back from the first question only shows a tip, and tip() waits for it to close
        // before the next tap.
        assertTrue(tip().contains("已经是第一题"));
        for (int i = 2; i <= 22; i++) {
            AppDriver.click(exam, "下一题");
            final String shown = i + "/22";
            AppDriver.waitFor(() -> text(exam, R.id.qtv_num).equals(shown));
        }
        AppDriver.find(exam, "“活到老，学到老”体现了教师的（ ）理念");
        AppDriver.click(exam, "下一题");
        assertTrue(tip().contains("已经是最后一题"));
        AppDriver.click(exam, "上一题");
        assertEquals("21/22", text(exam, R.id.qtv_num));
    }

    @Test
    public void nextStepsFromTheQuestionASwipeShowed() {
        ExamActivity exam = open(4, CATEGORY);
        RecyclerView questions = exam.findViewById(R.id.recycler_exam);
        // smoothScrollToPosition(4) stands in for a swipe and shows 5/22; "下一题" then steps on from
        // that question to 6/22.
        questions.smoothScrollToPosition(4);
        AppDriver.waitFor(() -> text(exam, R.id.qtv_num).equals("5/22"));
        AppDriver.click(exam, "下一题");
        assertEquals("6/22", text(exam, R.id.qtv_num));
    }

    @Test
    public void pastTheFreeQuotaTheBanDialogEndsTheScreen() {
        // Fifty recorded uses of "EditPractice" put the count over the free quota, so the screen
        // opens with the ban dialog.
        for (int i = 0; i < 50; i++) {
            FunctionFlagStore.recordUse("EditPractice");
        }
        ExamActivity closed = open(4, CATEGORY);
        // Closing finishes the screen with RESULT_CANCELED, while "开通会员" finishes it with
        // RESULT_OK.
        AppDriver.click(closed, "关闭");
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        ExamActivity toVip = open(4, CATEGORY);
        AppDriver.click(toVip, "开通会员");
        assertTrue(toVip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(toVip).getResultCode());
    }
}
