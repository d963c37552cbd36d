/*
 * Tests ExamActivity, opened with a Type and a subType category in its intent. Answering marks the
 * picked and the right option by background image and counts right and wrong answers. 下一题 moves on
 * from whichever question is showing, and a start position is honoured. A numeric answer key is
 * matched against the options, and unfavouriting in the favourites (Type 8) removes the question.
 * setUp runs AppConfig's launch set-up, which the tests rely on for the 22 questions of 职业理念.
 * ExamRecorder is read to check what was recorded.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bz.ziti.diy.AppDriver;
import com.bz.ziti.diy.common.AppConfig;
import com.bz.ziti.diy.entity.ExamModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.google.gson.Gson;
import com.okaiu.tzbij.aio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    @Before
    public void setUp() {
        AppDriver.newProcess();
        AppConfig.initOnLaunch();
    }

    /**
     * Robolectric's drawable shadow keeps the resource id a drawable was created from, which is
     * how the tests tell bg_yes from bg_no.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wrongAnswerIsMarkedCountedAndBookedThenNextShowsTheSecondQuestion() {
        ExamActivity screen = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 4).putExtra("subType", "幼儿综合素质 > 职业理念"));
        TextView number = screen.findViewById(R.id.qtv_num);
        assertEquals("1/22", number.getText().toString());

        // Picking A is wrong. A gets bg_no and the right option B gets bg_yes. find checks that
        // the answer line is shown, the wrong counter reads 1 and one question is in the
        // wrong-answer book.
        AppDriver.click(screen, "A. 面向全体学生");
        assertEquals(R.mipmap.bg_no, background(AppDriver.find(screen, "A. 面向全体学生")));
        assertEquals(R.mipmap.bg_yes, background(AppDriver.find(screen, "B. 培养学生的创新精神和实践能力")));
        AppDriver.find(screen, "答案：B");
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_wrong)).getText().toString());
        assertEquals(1, ExamRecorder.getWrongQuestionCount());

        AppDriver.click(screen, "下一题");
        assertEquals("2/22", number.getText().toString());
        AppDriver.find(screen, "“教育要面向全体幼儿”体现的是（ ）");
    }

    @Test
    public void nextStepsFromTheQuestionASwipeShowed() {
        ExamActivity screen = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 4).putExtra("subType", "幼儿综合素质 > 职业理念"));
        TextView number = screen.findViewById(R.id.qtv_num);
        ((RecyclerView) screen.findViewById(R.id.recycler_exam)).smoothScrollToPosition(4);
        AppDriver.waitFor(() -> number.getText().toString().equals("5/22"));
        AppDriver.click(screen, "下一题");
        assertEquals("6/22", number.getText().toString());
    }

    @Test
    public void typeNinePagesToTheLastQuestionWithoutRepeatsAndAStartPositionIsShownOnce() {
        ExamActivity screen = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 9).putExtra("subType", "幼儿综合素质 > 职业理念"));
        TextView number = screen.findViewById(R.id.qtv_num);
        // Type 9 steps through all 22 questions with the next button. Each step waits for the
        // counter to read i/22, so a skipped or repeated question would keep the expected value
        // from ever showing.
        for (int i = 2; i <= 22; i++) {
            AppDriver.click(screen, "下一题");
            final String shown = i + "/22";
            AppDriver.waitFor(() -> number.getText().toString().equals(shown));
        }
        // After 21 steps the last question's title is shown.
        AppDriver.find(screen, "“活到老，学到老”体现了教师的（ ）理念");

        // pos 3 is zero-based, so the screen opens on 4/22. Tapping the counter and then choosing
        // 6 moves to 6/22.
        ExamActivity atFour = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 4).putExtra("subType", "幼儿综合素质 > 职业理念").putExtra("pos", 3));
        AppDriver.click(atFour, "4/22");
        AppDriver.click(atFour, "6");
        assertEquals("6/22", ((TextView) atFour.findViewById(R.id.qtv_num)).getText().toString());
    }

    @Test
    public void aNumericAnswerKeyCountsTheMatchingPickAsRight() {
        // The saved question has the key 0 instead of a letter. Picking the first option, 甲, must
        // count as right and get bg_yes.
        new Gson().fromJson("{\"subType\":\"数字答案\",\"title\":\"题\",\"selectiona\":\"甲\",\"selectionb\":\"乙\","
                + "\"selectionc\":\"丙\",\"selectiond\":\"丁\",\"answer\":\"0\"}", ExamModel.class).save();
        ExamActivity screen = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 4).putExtra("subType", "数字答案"));
        AppDriver.click(screen, "甲");
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_correct)).getText().toString());
        assertEquals(R.mipmap.bg_yes, background(AppDriver.find(screen, "甲")));
    }

    @Test
    public void unfavouritingInTheFavouritesRemovesTheQuestion() {
        ExamActivity screen = AppDriver.start(ExamActivity.class, new Intent()
                .putExtra("Type", 4).putExtra("subType", "幼儿综合素质 > 职业理念"));
        // Favouring the first question, moving on and favouring the second gives the favourites
        // two entries.
        AppDriver.click(screen, "收藏");
        AppDriver.click(screen, "下一题");
        AppDriver.click(screen, "收藏");
        ExamActivity favourites = AppDriver.start(ExamActivity.class, new Intent().putExtra("Type", 8));
        // Type 8 needs no subType; it lists every favourite, here 1 of 2.
        assertEquals("1/2", ((TextView) favourites.findViewById(R.id.qtv_num)).getText().toString());
        AppDriver.find(favourites, "素质教育的核心是（ ）");
        // the title says 收藏 too
        favourites.findViewById(R.id.qtv_collection).performClick();
        AppDriver.settle();
        // After the first favourite is removed, the screen shows the other one. The answer just
        // given is recorded against that question, as ExamRecorder's records for 1 show.
        AppDriver.click(favourites, "A. 以人为本的儿童观");
        assertEquals("answered the favourite still shown", "“教育要面向全体幼儿”体现的是（ ）",
                ExamRecorder.getRecordQuestions(1).get(0).getTitle());
        // Removing the last favourite empties the list: the count drops to zero, the empty view
        // shows and the counter reads 0/0.
        favourites.findViewById(R.id.qtv_collection).performClick();
        AppDriver.settle();
        assertEquals(0, ExamRecorder.getFavoriteQuestionCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("0/0", ((TextView) favourites.findViewById(R.id.qtv_num)).getText().toString());
    }
}
